/*
 * Wraps one list of Base64StringResponse entries under the JSON key base64. The list is kept by
 * reference, so the getter hands callers the same list object this model holds.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "")

public class KmlList {
  
  @SerializedName("base64")
  private List<Base64StringResponse> base64 = null;

  
  /**
   * Get base64
   * @return base64
   **/
  @ApiModelProperty(value = "")
  public List<Base64StringResponse> getBase64() {
    return base64;
  }

  public void setBase64(List<Base64StringResponse> base64) {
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
    KmlList kmlList = (KmlList) o;
    // Delegates to List.equals, which compares elements in order, so the same entries in another
    // order, or an empty list against null, are unequal.
    return (this.base64 == null ? kmlList.base64 == null : this.base64.equals(kmlList.base64));
  }

  @Override
  public int hashCode() {
    // With a null list this returns 31 * 17 + 0 = 527.
    int result = 17;
    result = 31 * result + (base64 == null ? 0 : base64.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class KmlList {\n");
    
    sb.append("  base64: ").append(base64).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  
}
