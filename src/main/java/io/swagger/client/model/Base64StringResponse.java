/*
 * Holds one string under the JSON key base64, bound by Gson, and equals, hashCode and toString all
 * depend on that single field.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Base64StringResponse
 */
@ApiModel(description = "")
public class Base64StringResponse {
  /**
   * The string is stored exactly as received and nothing here decodes or checks it, so any
   * conversion to bytes happens in the caller.
   */
  @SerializedName("base64")
  private String base64 = null;

  /**
   * Get base64
   * @return base64
  **/
  @ApiModelProperty(value = "")
  public String getBase64() {
    return base64;
  }

  public void setBase64(String base64) {
    this.base64 = base64;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Base64StringResponse base64StringResponse = (Base64StringResponse) o;
    return Objects.equals(this.base64, base64StringResponse.base64);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(base64);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Base64StringResponse {\n");
    
    // toString prints the full string, so the output grows with the length of the payload.
    sb.append("  base64: ").append(base64).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
