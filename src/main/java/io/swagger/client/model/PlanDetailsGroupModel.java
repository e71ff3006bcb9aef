/*
 * Pairs a numeric group id with a group name, each mapped by Gson to its JSON key, and serves as
 * the nested group of PlanDetailModel. Equality and hashing use both fields, so two groups with
 * the same id but different names are unequal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PlanDetailsGroupModel
 */
@ApiModel(description = "")
public class PlanDetailsGroupModel {
  /**
   * The id is a boxed Integer, so a missing id stays null rather than 0.
   */
  @SerializedName("groupId")
  private Integer groupId = null;

  @SerializedName("groupName")
  private String groupName = null;

  /**
   * Get groupId
   * @return groupId
  **/
  @ApiModelProperty(value = "")
  public Integer getGroupId() {
    return groupId;
  }

  public void setGroupId(Integer groupId) {
    this.groupId = groupId;
  }

  /**
   * Get groupName
   * @return groupName
  **/
  @ApiModelProperty(value = "")
  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanDetailsGroupModel planDetailsGroupModel = (PlanDetailsGroupModel) o;
    return Objects.equals(this.groupId, planDetailsGroupModel.groupId) &&
        Objects.equals(this.groupName, planDetailsGroupModel.groupName);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // With groupId 1 and a null name: 31*17+1 = 528, then 31*528+0 = 16368.
    result = 31 * result + Objects.hashCode(groupId);
    result = 31 * result + Objects.hashCode(groupName);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanDetailsGroupModel {\n");
    
    sb.append("  groupId: ").append(groupId).append("\n");
    sb.append("  groupName: ").append(groupName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
