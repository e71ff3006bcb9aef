/*
 * Holds a session token string, a numeric user id and a role string, each mapped by Gson to its
 * JSON key. Nothing here checks that the token is present or that the role comes from a fixed set.
 * Callers receive whatever the JSON carried, with null for any key left out.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LoginResModel
 */
@ApiModel(description = "")
public class LoginResModel {
  @SerializedName("sessionToken")
  private String sessionToken = null;

  @SerializedName("userId")
  private Integer userId = null;

  @SerializedName("userRole")
  private String userRole = null;

  /**
   * Get sessionToken
   * @return sessionToken
  **/
  @ApiModelProperty(value = "")
  public String getSessionToken() {
    return sessionToken;
  }

  public void setSessionToken(String sessionToken) {
    this.sessionToken = sessionToken;
  }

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
   * Get userRole
   * @return userRole
  **/
  @ApiModelProperty(value = "")
  public String getUserRole() {
    // The role comes back as free text, and comparing it to a fixed role name with String.equals
    // is case-sensitive.
    return userRole;
  }

  public void setUserRole(String userRole) {
    this.userRole = userRole;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LoginResModel loginResModel = (LoginResModel) o;
    return Objects.equals(this.sessionToken, loginResModel.sessionToken) &&
        Objects.equals(this.userId, loginResModel.userId) &&
        Objects.equals(this.userRole, loginResModel.userRole);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(sessionToken);
    // An Integer hashes as its own value, so userId 12 adds exactly 12 after the previous sum is
    // multiplied by 31.
    result = 31 * result + Objects.hashCode(userId);
    result = 31 * result + Objects.hashCode(userRole);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class LoginResModel {\n");
    
    sb.append("  sessionToken: ").append(sessionToken).append("\n");
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  userRole: ").append(userRole).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
