/*
 * Wraps the JSON array under the key planDetailsList as a list of PlanDetailModel objects. No
 * filtering or sorting happens here; the list holds whatever array the JSON carried, or stays null
 * if the key is absent. The getter and setter pass the list reference straight through.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * Plan details for student. Details with high grade and without grade
 */
@ApiModel(description = "Plan details for student. Details with high grade and without grade")
public class PlanDetailsResponse {
  @SerializedName("planDetailsList")
  private List<PlanDetailModel> planDetailsList = null;

  /**
   * Get planDetailsList
   * @return planDetailsList
  **/
  @ApiModelProperty(value = "")
  public List<PlanDetailModel> getPlanDetailsList() {
    return planDetailsList;
  }

  public void setPlanDetailsList(List<PlanDetailModel> planDetailsList) {
    this.planDetailsList = planDetailsList;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanDetailsResponse planDetailsResponse = (PlanDetailsResponse) o;
    // Relies on List.equals, which is order-sensitive and compares elements with PlanDetailModel's
    // own equals.
    return Objects.equals(this.planDetailsList, planDetailsResponse.planDetailsList);
  }

  @Override
  public int hashCode() {
    // Always 527 plus the list hash: 527 for a null list, and 528 for an empty one, since an empty
    // list hashes to 1.
    return 31 * 17 + Objects.hashCode(planDetailsList);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanDetailsResponse {\n");
    
    sb.append("  planDetailsList: ").append(planDetailsList).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
