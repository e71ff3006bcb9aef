/*
 * Holds one sessionToken string under the JSON key sessionToken for Gson to read or write, with
 * equality, hashing and printing all based on that value.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * TokenModel
 */
@ApiModel(description = "")
public class TokenModel {
  @SerializedName("sessionToken")
  private String sessionToken = null;

  /**
   * Get sessionToken
   * @return sessionToken
  **/
  @ApiModelProperty(value = "")
  public String getSessionToken() {
    return sessionToken;
  }

  /**
   * Stores the given string as is, null included; nothing here trims or checks it.
   */
  public void setSessionToken(String sessionToken) {
    this.sessionToken = sessionToken;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so a subclass never equals a TokenModel.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TokenModel tokenModel = (TokenModel) o;
    return Objects.equals(this.sessionToken, tokenModel.sessionToken);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // A null token gives 527; otherwise the result is 527 plus String.hashCode of the token.
    result = 31 * result + Objects.hashCode(sessionToken);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TokenModel {\n");
    
    sb.append("  sessionToken: ").append(sessionToken).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
