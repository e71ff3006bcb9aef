/*
 * Holds one lesson identifier plus a list of per-item evaluation entries, and Gson maps each field
 * to the JSON key in its @SerializedName. Fields start null and change only through the setters.
 * equals, hashCode and toString all read the same two fields, so objects that compare equal also
 * hash equal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * EvaluateModel
 */
@ApiModel(description = "")
public class EvaluateModel {
  @SerializedName("lessonId")
  private Integer lessonId = null;

  @SerializedName("evaluatePlanDetails")
  private List<EvaluatePlanDetailModel> evaluatePlanDetails = null;

  /**
   * Get lessonId
   * @return lessonId
  **/
  @ApiModelProperty(value = "")
  public Integer getLessonId() {
    return lessonId;
  }

  public void setLessonId(Integer lessonId) {
    this.lessonId = lessonId;
  }

  /**
   * Get evaluatePlanDetails
   * @return evaluatePlanDetails
  **/
  @ApiModelProperty(value = "")
  public List<EvaluatePlanDetailModel> getEvaluatePlanDetails() {
    return evaluatePlanDetails;
  }

  public void setEvaluatePlanDetails(List<EvaluatePlanDetailModel> evaluatePlanDetails) {
    this.evaluatePlanDetails = evaluatePlanDetails;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because classes are compared exactly with getClass, an instance of a subclass never equals
    // an instance of this class, even when the fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EvaluateModel evaluateModel = (EvaluateModel) o;
    return Objects.equals(this.lessonId, evaluateModel.lessonId) &&
        Objects.equals(this.evaluatePlanDetails, evaluateModel.evaluatePlanDetails);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Objects.hashCode gives 0 for a null field. For lessonId 5 and a null list the result is
    // 31*17+5 = 532, then 31*532+0 = 16492.
    result = 31 * result + Objects.hashCode(lessonId);
    result = 31 * result + Objects.hashCode(evaluatePlanDetails);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class EvaluateModel {\n");
    
    sb.append("  lessonId: ").append(lessonId).append("\n");
    // The list prints through its own toString, and each element's multi-line text is appended
    // without extra indentation.
    sb.append("  evaluatePlanDetails: ").append(evaluatePlanDetails).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
