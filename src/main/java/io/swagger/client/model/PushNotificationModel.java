/*
 * Holds the five values of a push notification as a plain mutable bean that Gson fills from and
 * writes to JSON, with each field bound to the JSON key in its SerializedName annotation. The
 * getters and setters read and replace the fields directly with no checks, so every field stays
 * null until it is set or read from JSON. equals, hashCode and toString all walk the same five
 * fields in the same order, which keeps equal objects hashing alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PushNotificationModel
 */
@ApiModel(description = "")
public class PushNotificationModel {
  /**
   * The boxed Integer lets a missing userId stay null instead of defaulting to zero.
   */
  @SerializedName("userId")
  private Integer userId = null;

  @SerializedName("notificationValue")
  private String notificationValue = null;

  /**
   * The expiration date, lesson date and lesson time are kept as raw strings, and nothing here
   * parses or checks their format.
   */
  @SerializedName("notificationExpirationDate")
  private String notificationExpirationDate = null;

  @SerializedName("notificationLessonDate")
  private String notificationLessonDate = null;

  @SerializedName("notificationLessonTime")
  private String notificationLessonTime = null;

  /**
   * Get userId
   * @return userId
  **/
  @ApiModelProperty(value = "")
  public Integer getUserId() {
    return userId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  /**
   * Get notificationValue
   * @return notificationValue
  **/
  @ApiModelProperty(value = "")
  public String getNotificationValue() {
    return notificationValue;
  }

  public void setNotificationValue(String notificationValue) {
    this.notificationValue = notificationValue;
  }

  /**
   * Get notificationExpirationDate
   * @return notificationExpirationDate
  **/
  @ApiModelProperty(value = "")
  public String getNotificationExpirationDate() {
    return notificationExpirationDate;
  }

  public void setNotificationExpirationDate(String notificationExpirationDate) {
    this.notificationExpirationDate = notificationExpirationDate;
  }

  /**
   * Get notificationLessonDate
   * @return notificationLessonDate
  **/
  @ApiModelProperty(value = "")
  public String getNotificationLessonDate() {
    return notificationLessonDate;
  }

  public void setNotificationLessonDate(String notificationLessonDate) {
    this.notificationLessonDate = notificationLessonDate;
  }

  /**
   * Get notificationLessonTime
   * @return notificationLessonTime
  **/
  @ApiModelProperty(value = "")
  public String getNotificationLessonTime() {
    return notificationLessonTime;
  }

  public void setNotificationLessonTime(String notificationLessonTime) {
    this.notificationLessonTime = notificationLessonTime;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // PushNotificationModel, which keeps the check symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PushNotificationModel pushNotificationModel = (PushNotificationModel) o;
    // Objects.equals treats two nulls as equal, so two freshly built objects with no fields set
    // compare equal.
    return Objects.equals(this.userId, pushNotificationModel.userId) &&
        Objects.equals(this.notificationValue, pushNotificationModel.notificationValue) &&
        Objects.equals(this.notificationExpirationDate, pushNotificationModel.notificationExpirationDate) &&
        Objects.equals(this.notificationLessonDate, pushNotificationModel.notificationLessonDate) &&
        Objects.equals(this.notificationLessonTime, pushNotificationModel.notificationLessonTime);
  }

  @Override
  public int hashCode() {
    // Seeds with 17 and folds in each field as result * 31 + hash, where a null field adds 0; with
    // all five fields null the result is 17 * 31^5 = 486695567.
    int result = 17;
    result = 31 * result + Objects.hashCode(userId);
    result = 31 * result + Objects.hashCode(notificationValue);
    result = 31 * result + Objects.hashCode(notificationExpirationDate);
    result = 31 * result + Objects.hashCode(notificationLessonDate);
    result = 31 * result + Objects.hashCode(notificationLessonTime);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PushNotificationModel {\n");
    
    // Null fields print as the word null, because StringBuilder.append writes a null object that
    // way.
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  notificationValue: ").append(notificationValue).append("\n");
    sb.append("  notificationExpirationDate: ").append(notificationExpirationDate).append("\n");
    sb.append("  notificationLessonDate: ").append(notificationLessonDate).append("\n");
    sb.append("  notificationLessonTime: ").append(notificationLessonTime).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
