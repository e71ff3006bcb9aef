/*
 * Bundles a file sent as a Base64 string with its lessonId, a routeLong value and start and end
 * dates, for Gson to turn into JSON under the keys named in each SerializedName. The bean does no
 * encoding or decoding itself: the caller puts the Base64 text into fileAsBase64 and supplies the
 * dates as strings. equals, hashCode and toString cover all five fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * UploadKmlModel
 */
@ApiModel(description = "")
public class UploadKmlModel {
  @SerializedName("lessonId")
  private Long lessonId = null;

  /**
   * Because equals and hashCode include this string, comparing or hashing two models scans the
   * whole encoded file.
   */
  @SerializedName("fileAsBase64")
  private String fileAsBase64 = null;

  /**
   * routeLong is a boxed Long and stays null until it is set.
   */
  @SerializedName("routeLong")
  private Long routeLong = null;

  /**
   * startDate and endDate are kept as strings, and nothing here checks that one comes before the
   * other.
   */
  @SerializedName("startDate")
  private String startDate = null;

  @SerializedName("endDate")
  private String endDate = null;

  /**
   * Get lessonId
   * @return lessonId
  **/
  @ApiModelProperty(value = "")
  public Long getLessonId() {
    return lessonId;
  }

  public void setLessonId(Long lessonId) {
    this.lessonId = lessonId;
  }

  /**
   * Get fileAsBase64
   * @return fileAsBase64
  **/
  @ApiModelProperty(value = "")
  public String getFileAsBase64() {
    return fileAsBase64;
  }

  public void setFileAsBase64(String fileAsBase64) {
    this.fileAsBase64 = fileAsBase64;
  }

  /**
   * Get routeLong
   * @return routeLong
  **/
  @ApiModelProperty(value = "")
  public Long getRouteLong() {
    return routeLong;
  }

  public void setRouteLong(Long routeLong) {
    this.routeLong = routeLong;
  }

  /**
   * Get startDate
   * @return startDate
  **/
  @ApiModelProperty(value = "")
  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  /**
   * Get endDate
   * @return endDate
  **/
  @ApiModelProperty(value = "")
  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UploadKmlModel uploadKmlModel = (UploadKmlModel) o;
    return Objects.equals(this.lessonId, uploadKmlModel.lessonId) &&
        Objects.equals(this.fileAsBase64, uploadKmlModel.fileAsBase64) &&
        Objects.equals(this.routeLong, uploadKmlModel.routeLong) &&
        Objects.equals(this.startDate, uploadKmlModel.startDate) &&
        Objects.equals(this.endDate, uploadKmlModel.endDate);
  }

  @Override
  public int hashCode() {
    // With all five fields null the result is 17 * 31^5 = 486695567, matching any other all-null
    // UploadKmlModel.
    int result = 17;
    result = 31 * result + Objects.hashCode(lessonId);
    result = 31 * result + Objects.hashCode(fileAsBase64);
    result = 31 * result + Objects.hashCode(routeLong);
    result = 31 * result + Objects.hashCode(startDate);
    result = 31 * result + Objects.hashCode(endDate);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class UploadKmlModel {\n");
    
    sb.append("  lessonId: ").append(lessonId).append("\n");
    // The full Base64 text is printed, so the output grows with the size of the file.
    sb.append("  fileAsBase64: ").append(fileAsBase64).append("\n");
    sb.append("  routeLong: ").append(routeLong).append("\n");
    sb.append("  startDate: ").append(startDate).append("\n");
    sb.append("  endDate: ").append(endDate).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
