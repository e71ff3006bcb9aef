/*
 * Carries one beginDistance value under the JSON key beginDistance, with equality, hashing and
 * printing all based on that field.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * StartLesson
 */
@ApiModel(description = "")
public class StartLesson {
  /**
   * Boxed Long, so an absent value stays null rather than reading as zero; the code sets no unit
   * or range on it.
   */
  @SerializedName("beginDistance")
  private Long beginDistance = null;

  /**
   * Get beginDistance
   * @return beginDistance
  **/
  @ApiModelProperty(value = "")
  public Long getBeginDistance() {
    return beginDistance;
  }

  public void setBeginDistance(Long beginDistance) {
    this.beginDistance = beginDistance;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StartLesson startLesson = (StartLesson) o;
    return Objects.equals(this.beginDistance, startLesson.beginDistance);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Long.hashCode folds the high and low 32 bits together, so for beginDistance 5 the result is
    // 527 + 5 = 532.
    result = 31 * result + Objects.hashCode(beginDistance);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class StartLesson {\n");
    
    sb.append("  beginDistance: ").append(beginDistance).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
