/*
 * Holds a user id with an old and a new password string, which Gson maps to the JSON keys userId,
 * oldPassword and newPassword. No check ties the two passwords together. An object whose old and
 * new values are equal, empty or null is built and compared like any other.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PasswordModel
 */
@ApiModel(description = "")
public class PasswordModel {
  /**
   * The id is a boxed Integer, so a missing id stays null rather than 0.
   */
  @SerializedName("userId")
  private Integer userId = null;

  @SerializedName("oldPassword")
  private String oldPassword = null;

  @SerializedName("newPassword")
  private String newPassword = null;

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

  /**
   * Get oldPassword
   * @return oldPassword
  **/
  @ApiModelProperty(value = "")
  public String getOldPassword() {
    return oldPassword;
  }

  public void setOldPassword(String oldPassword) {
    this.oldPassword = oldPassword;
  }

  /**
   * Get newPassword
   * @return newPassword
  **/
  @ApiModelProperty(value = "")
  public String getNewPassword() {
    return newPassword;
  }

  public void setNewPassword(String newPassword) {
    this.newPassword = newPassword;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PasswordModel passwordModel = (PasswordModel) o;
    // The match is exact on both password strings, and a difference in either one makes the
    // objects unequal.
    return Objects.equals(this.userId, passwordModel.userId) &&
        Objects.equals(this.oldPassword, passwordModel.oldPassword) &&
        Objects.equals(this.newPassword, passwordModel.newPassword);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // For userId 3 and both passwords null: 31*17+3 = 530, then 31*530 = 16430, then 31*16430 =
    // 509330.
    result = 31 * result + Objects.hashCode(userId);
    result = 31 * result + Objects.hashCode(oldPassword);
    result = 31 * result + Objects.hashCode(newPassword);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PasswordModel {\n");
    
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  oldPassword: ").append(oldPassword).append("\n");
    sb.append("  newPassword: ").append(newPassword).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
