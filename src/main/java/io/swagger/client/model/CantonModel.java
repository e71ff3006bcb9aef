/*
 * Describes one canton by its numeric id, code and name, and is the element type of CantonList;
 * Gson maps each field to the JSON key of the same name. The accessors only read or replace
 * fields, and equals, hashCode and toString all use the three fields in the same order, so equal
 * objects hash alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CantonModel
 */
@ApiModel(description = "")
public class CantonModel {
  /**
   * This is a boxed Long, so an id missing from the JSON stays null rather than 0.
   */
  @SerializedName("cantonId")
  private Long cantonId = null;

  @SerializedName("cantonCode")
  private String cantonCode = null;

  @SerializedName("cantonName")
  private String cantonName = null;

  /**
   * Get cantonId
   * @return cantonId
  **/
  @ApiModelProperty(value = "")
  public Long getCantonId() {
    return cantonId;
  }

  public void setCantonId(Long cantonId) {
    this.cantonId = cantonId;
  }

  /**
   * Get cantonCode
   * @return cantonCode
  **/
  @ApiModelProperty(value = "")
  public String getCantonCode() {
    return cantonCode;
  }

  public void setCantonCode(String cantonCode) {
    this.cantonCode = cantonCode;
  }

  /**
   * Get cantonName
   * @return cantonName
  **/
  @ApiModelProperty(value = "")
  public String getCantonName() {
    return cantonName;
  }

  public void setCantonName(String cantonName) {
    this.cantonName = cantonName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CantonModel cantonModel = (CantonModel) o;
    // All three fields must match, so two cantons with the same id but different names are
    // unequal.
    return Objects.equals(this.cantonId, cantonModel.cantonId) &&
        Objects.equals(this.cantonCode, cantonModel.cantonCode) &&
        Objects.equals(this.cantonName, cantonModel.cantonName);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // For a small non-negative Long such as 5, Long.hashCode returns 5, so the hash after this
    // line is 17·31 + 5 = 532.
    result = 31 * result + Objects.hashCode(cantonId);
    result = 31 * result + Objects.hashCode(cantonCode);
    result = 31 * result + Objects.hashCode(cantonName);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CantonModel {\n");
    
    sb.append("  cantonId: ").append(cantonId).append("\n");
    sb.append("  cantonCode: ").append(cantonCode).append("\n");
    sb.append("  cantonName: ").append(cantonName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
