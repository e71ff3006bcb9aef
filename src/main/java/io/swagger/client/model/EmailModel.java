/*
 * Wraps a single userEmail string that Gson binds to the JSON key userEmail, and equals, hashCode
 * and toString all rest on that field alone.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EmailModel
 */
@ApiModel(description = "")
public class EmailModel {
  /**
   * The address is stored exactly as given, with no trimming, case folding or format check, so
   * addresses that differ only in letter case compare unequal.
   */
  @SerializedName("userEmail")
  private String userEmail = null;

  /**
   * Get userEmail
   * @return userEmail
  **/
  @ApiModelProperty(value = "")
  public String getUserEmail() {
    return userEmail;
  }

  public void setUserEmail(String userEmail) {
    this.userEmail = userEmail;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EmailModel emailModel = (EmailModel) o;
    return Objects.equals(this.userEmail, emailModel.userEmail);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // An unset address hashes to 31·17 + 0 = 527.
    result = 31 * result + Objects.hashCode(userEmail);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class EmailModel {\n");
    
    sb.append("  userEmail: ").append(userEmail).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
