/*
 * Carries a username and a password as plain strings, which Gson binds to the JSON keys username
 * and password. Both fields drive equals and hashCode. Two instances match only when both strings
 * match exactly, with a null counting as equal to another null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LoginModel
 */
@ApiModel(description = "")
public class LoginModel {
  @SerializedName("username")
  private String username = null;

  @SerializedName("password")
  private String password = null;

  /**
   * Get username
   * @return username
  **/
  @ApiModelProperty(value = "")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * Get password
   * @return password
  **/
  @ApiModelProperty(value = "")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LoginModel loginModel = (LoginModel) o;
    // Both string comparisons are case-sensitive.
    return Objects.equals(this.username, loginModel.username) &&
        Objects.equals(this.password, loginModel.password);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // The seed 17 is multiplied by 31 and the username hash is added, then the sum is multiplied
    // by 31 and the password hash is added. With both fields null this gives 31*(31*17) = 16337.
    result = 31 * result + Objects.hashCode(username);
    result = 31 * result + Objects.hashCode(password);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class LoginModel {\n");
    
    sb.append("  username: ").append(username).append("\n");
    sb.append("  password: ").append(password).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
