/*
 * Wraps the list of CantonModel entries sent under the JSON key cantons, which Gson fills element
 * by element. Equality and hashing delegate to the list, so they depend on CantonModel's own
 * equals and hashCode.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * CantonList
 */
@ApiModel(description = "")
public class CantonList {
  @SerializedName("cantons")
  private List<CantonModel> cantons = null;

  /**
   * Get cantons
   * @return cantons
  **/
  @ApiModelProperty(value = "")
  public List<CantonModel> getCantons() {
    // The getter returns the stored list itself, not a copy, so changes made through it alter this
    // object's equality and hash.
    return cantons;
  }

  public void setCantons(List<CantonModel> cantons) {
    this.cantons = cantons;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CantonList cantonList = (CantonList) o;
    // List equality is order-sensitive, so the same cantons in a different order compare unequal.
    return Objects.equals(this.cantons, cantonList.cantons);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(cantons);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CantonList {\n");
    
    sb.append("  cantons: ").append(cantons).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
