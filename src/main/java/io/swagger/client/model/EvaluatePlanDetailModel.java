/*
 * Carries one evaluation entry (an item id, an integer grade and a free-text comment) as a
 * Gson-mapped bean that EvaluateModel holds in its list. All three fields take part in equals,
 * hashCode and toString. A null field counts as a value of its own, so two entries whose comment
 * is null compare equal on that field.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EvaluatePlanDetailModel
 */
@ApiModel(description = "")
public class EvaluatePlanDetailModel {
  @SerializedName("planDetailId")
  private Integer planDetailId = null;

  @SerializedName("grade")
  private Integer grade = null;

  @SerializedName("comment")
  private String comment = null;

  /**
   * Get planDetailId
   * @return planDetailId
  **/
  @ApiModelProperty(value = "")
  public Integer getPlanDetailId() {
    return planDetailId;
  }

  public void setPlanDetailId(Integer planDetailId) {
    this.planDetailId = planDetailId;
  }

  /**
   * Get grade
   * @return grade
  **/
  @ApiModelProperty(value = "")
  public Integer getGrade() {
    return grade;
  }

  public void setGrade(Integer grade) {
    this.grade = grade;
  }

  /**
   * Get comment
   * @return comment
  **/
  @ApiModelProperty(value = "")
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check keeps equality symmetric, and a subclass instance is never equal to
    // this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EvaluatePlanDetailModel evaluatePlanDetailModel = (EvaluatePlanDetailModel) o;
    return Objects.equals(this.planDetailId, evaluatePlanDetailModel.planDetailId) &&
        Objects.equals(this.grade, evaluatePlanDetailModel.grade) &&
        Objects.equals(this.comment, evaluatePlanDetailModel.comment);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Fields are folded in the order planDetailId, grade, comment. With id 2, grade 4 and a null
    // comment: 31*17+2 = 529, 31*529+4 = 16403, 31*16403+0 = 508493.
    result = 31 * result + Objects.hashCode(planDetailId);
    result = 31 * result + Objects.hashCode(grade);
    result = 31 * result + Objects.hashCode(comment);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class EvaluatePlanDetailModel {\n");
    
    sb.append("  planDetailId: ").append(planDetailId).append("\n");
    sb.append("  grade: ").append(grade).append("\n");
    // A null comment prints as the text "null", the same as a comment holding those four letters.
    sb.append("  comment: ").append(comment).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
