/*
 * Holds four integer price entries that Gson maps by key, each a nullable Integer that stays null
 * when its key is missing. equals, hashCode and toString cover the four fields in the same order,
 * so they stay in step only if a new field is added to all three.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LessonTypePriceModel
 */
@ApiModel(description = "prices")
public class LessonTypePriceModel {
  /**
   * Integer rather than int, so a price the server leaves out is null, not 0; unboxing it without
   * a check throws NullPointerException.
   */
  @SerializedName("oneLesson")
  private Integer oneLesson = null;

  @SerializedName("doubleLesson")
  private Integer doubleLesson = null;

  @SerializedName("entryLesson")
  private Integer entryLesson = null;

  @SerializedName("finalExam")
  private Integer finalExam = null;

  /**
   * Get oneLesson
   * @return oneLesson
  **/
  @ApiModelProperty(value = "")
  public Integer getOneLesson() {
    return oneLesson;
  }

  public void setOneLesson(Integer oneLesson) {
    this.oneLesson = oneLesson;
  }

  /**
   * Get doubleLesson
   * @return doubleLesson
  **/
  @ApiModelProperty(value = "")
  public Integer getDoubleLesson() {
    return doubleLesson;
  }

  public void setDoubleLesson(Integer doubleLesson) {
    this.doubleLesson = doubleLesson;
  }

  /**
   * Get entryLesson
   * @return entryLesson
  **/
  @ApiModelProperty(value = "")
  public Integer getEntryLesson() {
    return entryLesson;
  }

  public void setEntryLesson(Integer entryLesson) {
    this.entryLesson = entryLesson;
  }

  /**
   * Get finalExam
   * @return finalExam
  **/
  @ApiModelProperty(value = "")
  public Integer getFinalExam() {
    return finalExam;
  }

  public void setFinalExam(Integer finalExam) {
    this.finalExam = finalExam;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LessonTypePriceModel lessonTypePriceModel = (LessonTypePriceModel) o;
    // Equal only when all four prices match pairwise, with null matching only null.
    return Objects.equals(this.oneLesson, lessonTypePriceModel.oneLesson) &&
        Objects.equals(this.doubleLesson, lessonTypePriceModel.doubleLesson) &&
        Objects.equals(this.entryLesson, lessonTypePriceModel.entryLesson) &&
        Objects.equals(this.finalExam, lessonTypePriceModel.finalExam);
  }

  @Override
  public int hashCode() {
    // With every field null each step adds 0, so the result is 17 multiplied by 31 four times: 17,
    // 527, 16337, 506447, 15699857.
    int result = 17;
    result = 31 * result + Objects.hashCode(oneLesson);
    result = 31 * result + Objects.hashCode(doubleLesson);
    result = 31 * result + Objects.hashCode(entryLesson);
    result = 31 * result + Objects.hashCode(finalExam);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class LessonTypePriceModel {\n");
    
    sb.append("  oneLesson: ").append(oneLesson).append("\n");
    sb.append("  doubleLesson: ").append(doubleLesson).append("\n");
    sb.append("  entryLesson: ").append(entryLesson).append("\n");
    sb.append("  finalExam: ").append(finalExam).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
