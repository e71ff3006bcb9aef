/*
 * Bundles a vehicle id, a pass flag, an end distance and a comment, each bound by Gson to its JSON
 * key. The Boolean and Long wrappers let each field be null, which stays distinct from false or 0
 * in equals and hashCode. All four fields feed equals, hashCode and toString in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * FinishLesson
 */
@ApiModel(description = "")
public class FinishLesson {
  @SerializedName("vehicleId")
  private Long vehicleId = null;

  @SerializedName("passed")
  private Boolean passed = null;

  @SerializedName("endDistance")
  private Long endDistance = null;

  @SerializedName("comment")
  private String comment = null;

  /**
   * Get vehicleId
   * @return vehicleId
  **/
  @ApiModelProperty(value = "")
  public Long getVehicleId() {
    return vehicleId;
  }

  public void setVehicleId(Long vehicleId) {
    this.vehicleId = vehicleId;
  }

  /**
   * Get passed
   * @return passed
  **/
  @ApiModelProperty(value = "")
  public Boolean getPassed() {
    // Returns the wrapper itself, so unboxing a null result into a primitive boolean throws
    // NullPointerException.
    return passed;
  }

  public void setPassed(Boolean passed) {
    this.passed = passed;
  }

  /**
   * Get endDistance
   * @return endDistance
  **/
  @ApiModelProperty(value = "")
  public Long getEndDistance() {
    // Unboxing a null result into a primitive long likewise throws NullPointerException.
    return endDistance;
  }

  public void setEndDistance(Long endDistance) {
    this.endDistance = endDistance;
  }

  /**
   * Get comment
   * @return comment
  **/
  @ApiModelProperty(value = "")
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FinishLesson finishLesson = (FinishLesson) o;
    return Objects.equals(this.vehicleId, finishLesson.vehicleId) &&
        Objects.equals(this.passed, finishLesson.passed) &&
        Objects.equals(this.endDistance, finishLesson.endDistance) &&
        Objects.equals(this.comment, finishLesson.comment);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // A Long hashes as its value XOR its upper 32 bits, so vehicleId 7 adds 7. Boolean true adds
    // 1231, false adds 1237 and null adds 0, which keeps a missing flag apart from false.
    result = 31 * result + Objects.hashCode(vehicleId);
    result = 31 * result + Objects.hashCode(passed);
    result = 31 * result + Objects.hashCode(endDistance);
    result = 31 * result + Objects.hashCode(comment);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FinishLesson {\n");
    
    sb.append("  vehicleId: ").append(vehicleId).append("\n");
    // A Boolean prints as true, false or null.
    sb.append("  passed: ").append(passed).append("\n");
    sb.append("  endDistance: ").append(endDistance).append("\n");
    sb.append("  comment: ").append(comment).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
