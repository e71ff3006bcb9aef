/*
 * Holds the payload Gson builds for a lesson change: a nested LessonModel plus a comment, an end
 * distance, a pass flag and a vehicle id, each null until set or read from JSON. The vehicle
 * appears only as a Long id, whereas LessonResponse carries a full VehicleModel, so callers move
 * between the two by id. Accessors read and write the fields directly, and equals, hashCode and
 * toString all cover the same five fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ModLesson
 */
@ApiModel(description = "")
public class ModLesson {
  /**
   * Nested object whose comparison, hash and printed form come from LessonModel's own methods.
   */
  @SerializedName("lessonModel")
  private LessonModel lessonModel = null;

  @SerializedName("comment")
  private String comment = null;

  @SerializedName("endDistance")
  private Long endDistance = null;

  /**
   * Three-state Boolean; null means the key was absent or explicitly null in the JSON.
   */
  @SerializedName("passed")
  private Boolean passed = null;

  /**
   * A plain id, not an embedded object, so equals compares the number only.
   */
  @SerializedName("vehicleId")
  private Long vehicleId = null;

  /**
   * Get lessonModel
   * @return lessonModel
  **/
  @ApiModelProperty(value = "")
  public LessonModel getLessonModel() {
    return lessonModel;
  }

  public void setLessonModel(LessonModel lessonModel) {
    this.lessonModel = lessonModel;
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

  /**
   * Get endDistance
   * @return endDistance
  **/
  @ApiModelProperty(value = "")
  public Long getEndDistance() {
    return endDistance;
  }

  public void setEndDistance(Long endDistance) {
    this.endDistance = endDistance;
  }

  /**
   * Get passed
   * @return passed
  **/
  @ApiModelProperty(value = "")
  public Boolean getPassed() {
    return passed;
  }

  public void setPassed(Boolean passed) {
    this.passed = passed;
  }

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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ModLesson modLesson = (ModLesson) o;
    // Null-safe per field; equality needs all five fields to match, including the nested
    // lessonModel.
    return Objects.equals(this.lessonModel, modLesson.lessonModel) &&
        Objects.equals(this.comment, modLesson.comment) &&
        Objects.equals(this.endDistance, modLesson.endDistance) &&
        Objects.equals(this.passed, modLesson.passed) &&
        Objects.equals(this.vehicleId, modLesson.vehicleId);
  }

  @Override
  public int hashCode() {
    // Same 17/31 scheme as the other models; with all five fields null the result is 17 times 31
    // five times, which still fits in an int: 486695567.
    int result = 17;
    result = 31 * result + Objects.hashCode(lessonModel);
    result = 31 * result + Objects.hashCode(comment);
    result = 31 * result + Objects.hashCode(endDistance);
    result = 31 * result + Objects.hashCode(passed);
    result = 31 * result + Objects.hashCode(vehicleId);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ModLesson {\n");
    
    sb.append("  lessonModel: ").append(lessonModel).append("\n");
    sb.append("  comment: ").append(comment).append("\n");
    sb.append("  endDistance: ").append(endDistance).append("\n");
    sb.append("  passed: ").append(passed).append("\n");
    sb.append("  vehicleId: ").append(vehicleId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
