/*
 * Describes one item with a numeric id, a title, a description, a comment, an integer grade and a
 * nested PlanDetailsGroupModel, all bound by Gson to their JSON keys. The id here is a Long, while
 * EvaluatePlanDetailModel uses an Integer for a key of the same name, so values moved between the
 * two types need an explicit conversion. equals, hashCode and toString cover all six fields and
 * delegate to PlanDetailsGroupModel for the group.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PlanDetailModel
 */
@ApiModel(description = "")
public class PlanDetailModel {
  /**
   * A Long hashes as (int)(value ^ (value >>> 32)), so non-negative ids below 2^31 hash to
   * themselves, the same as an Integer of that number.
   */
  @SerializedName("planDetailId")
  private Long planDetailId = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("comment")
  private String comment = null;

  /**
   * The grade is boxed, so a null grade stays distinct from a grade of 0 in equals and hashCode.
   */
  @SerializedName("grade")
  private Integer grade = null;

  /**
   * The group is held by reference, so mutating it after setting it changes this object's equals
   * and hashCode results.
   */
  @SerializedName("group")
  private PlanDetailsGroupModel group = null;

  /**
   * Get planDetailId
   * @return planDetailId
  **/
  @ApiModelProperty(value = "")
  public Long getPlanDetailId() {
    return planDetailId;
  }

  public void setPlanDetailId(Long planDetailId) {
    this.planDetailId = planDetailId;
  }

  /**
   * Get title
   * @return title
  **/
  @ApiModelProperty(value = "")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Get description
   * @return description
  **/
  @ApiModelProperty(value = "")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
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
   * Get group
   * @return group
  **/
  @ApiModelProperty(value = "")
  public PlanDetailsGroupModel getGroup() {
    return group;
  }

  public void setGroup(PlanDetailsGroupModel group) {
    this.group = group;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanDetailModel planDetailModel = (PlanDetailModel) o;
    // The group is compared through PlanDetailsGroupModel.equals on groupId and groupName, so two
    // distinct group instances with equal fields count as the same group here.
    return Objects.equals(this.planDetailId, planDetailModel.planDetailId) &&
        Objects.equals(this.title, planDetailModel.title) &&
        Objects.equals(this.description, planDetailModel.description) &&
        Objects.equals(this.comment, planDetailModel.comment) &&
        Objects.equals(this.grade, planDetailModel.grade) &&
        Objects.equals(this.group, planDetailModel.group);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(planDetailId);
    result = 31 * result + Objects.hashCode(title);
    result = 31 * result + Objects.hashCode(description);
    result = 31 * result + Objects.hashCode(comment);
    result = 31 * result + Objects.hashCode(grade);
    result = 31 * result + Objects.hashCode(group);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanDetailModel {\n");
    
    sb.append("  planDetailId: ").append(planDetailId).append("\n");
    sb.append("  title: ").append(title).append("\n");
    sb.append("  description: ").append(description).append("\n");
    sb.append("  comment: ").append(comment).append("\n");
    sb.append("  grade: ").append(grade).append("\n");
    // The group prints through its own toString, which produces a nested block with its own
    // braces.
    sb.append("  group: ").append(group).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
