/*
 * Carries only a userId under the JSON key userId, so Gson can send or receive a user reference as
 * one small object that compares by that id.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * UserIdModel
 */
@ApiModel(description = "")
public class UserIdModel {
  /**
   * Boxed, so a missing id stays null instead of 0.
   */
  @SerializedName("userId")
  private Integer userId = null;

  /**
   * Get userId
   * @return userId
  **/
  @ApiModelProperty(value = "")
  public Integer getUserId() {
    return userId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserIdModel userIdModel = (UserIdModel) o;
    return Objects.equals(this.userId, userIdModel.userId);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Integer.hashCode is the value itself, so userId 42 gives 527 + 42 = 569.
    result = 31 * result + Objects.hashCode(userId);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserIdModel {\n");
    
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
