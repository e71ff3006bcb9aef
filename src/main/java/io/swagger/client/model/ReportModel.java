/*
 * Wraps a list of Base64StringResponse items under the JSON key base64 so Gson can map the whole
 * list in one object, with equality, hashing and printing delegated to the list.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * ReportModel
 */
@ApiModel(description = "")
public class ReportModel {
  @SerializedName("base64")
  private List<Base64StringResponse> base64 = null;

  /**
   * Get base64
   * @return base64
  **/
  @ApiModelProperty(value = "")
  public List<Base64StringResponse> getBase64() {
    // Returns the stored list itself rather than a copy, so changes the caller makes show up in
    // this object.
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
    ReportModel reportModel = (ReportModel) o;
    // Delegates to List.equals, so two reports match only when their items are equal in the same
    // order; a null list equals only another null.
    return Objects.equals(this.base64, reportModel.base64);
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
    sb.append("class ReportModel {\n");
    
    sb.append("  base64: ").append(base64).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
