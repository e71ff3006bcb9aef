/*
 * Describes one lesson as a mutable bean whose fields Gson maps to the JSON keys in each
 * @SerializedName: its date, time, payment flag, reminder, price, category, status, instructor and
 * student ids, a starting distance and a pickup address. Every field starts null and each setter
 * stores its argument unchanged. equals, hashCode and toString cover the same eleven fields in the
 * same order; keeping that list aligned across all three is what makes equal lessons hash equally.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "Lesson details")

public class LessonModel {
  
  /**
   * Date and time are unparsed strings; no format or range is checked here, and equality needs an
   * exact character match.
   */
  @SerializedName("lessonDate")
  private String lessonDate = null;
  
  @SerializedName("lessonTime")
  private String lessonTime = null;
  
  /**
   * lessonPaid and reminderHourBefore are boxed, so null stays distinct from false or 0 and must
   * be handled before unboxing.
   */
  @SerializedName("lessonPaid")
  private Boolean lessonPaid = null;
  
  @SerializedName("reminderHourBefore")
  private Integer reminderHourBefore = null;
  
  /**
   * price is an Integer compared with equals, so two separately boxed values of the same amount
   * still count as equal.
   */
  @SerializedName("price")
  private Integer price = null;
  
  @SerializedName("category")
  private String category = null;
  
  /**
   * category and status are free-form strings; this class enforces no allowed set of values, and
   * comparison is case-sensitive.
   */
  @SerializedName("status")
  private String status = null;
  
  @SerializedName("instructorUserId")
  private Integer instructorUserId = null;
  
  @SerializedName("studentUserId")
  private Integer studentUserId = null;
  
  /**
   * beginDistance is the only Long field. Long.equals matches only another Long of the same value,
   * and its hashCode folds both 32-bit halves together.
   */
  @SerializedName("beginDistance")
  private Long beginDistance = null;
  
  @SerializedName("pickupAddress")
  private AddressModel pickupAddress = null;

  
  /**
   * Get lessonDate
   * @return lessonDate
   **/
  @ApiModelProperty(value = "")
  public String getLessonDate() {
    return lessonDate;
  }

  public void setLessonDate(String lessonDate) {
    this.lessonDate = lessonDate;
  }

  
  /**
   * Get lessonTime
   * @return lessonTime
   **/
  @ApiModelProperty(value = "")
  public String getLessonTime() {
    return lessonTime;
  }

  public void setLessonTime(String lessonTime) {
    this.lessonTime = lessonTime;
  }

  
  /**
   * Get lessonPaid
   * @return lessonPaid
   **/
  @ApiModelProperty(value = "")
  public Boolean getLessonPaid() {
    return lessonPaid;
  }

  public void setLessonPaid(Boolean lessonPaid) {
    this.lessonPaid = lessonPaid;
  }

  
  /**
   * Get reminderHourBefore
   * @return reminderHourBefore
   **/
  @ApiModelProperty(value = "")
  public Integer getReminderHourBefore() {
    return reminderHourBefore;
  }

  public void setReminderHourBefore(Integer reminderHourBefore) {
    this.reminderHourBefore = reminderHourBefore;
  }

  
  /**
   * Get price
   * @return price
   **/
  @ApiModelProperty(value = "")
  public Integer getPrice() {
    return price;
  }

  public void setPrice(Integer price) {
    this.price = price;
  }

  
  /**
   * Get category
   * @return category
   **/
  @ApiModelProperty(value = "")
  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  
  /**
   * Get status
   * @return status
   **/
  @ApiModelProperty(value = "")
  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  
  /**
   * Get instructorUserId
   * @return instructorUserId
   **/
  @ApiModelProperty(value = "")
  public Integer getInstructorUserId() {
    return instructorUserId;
  }

  public void setInstructorUserId(Integer instructorUserId) {
    this.instructorUserId = instructorUserId;
  }

  
  /**
   * Get studentUserId
   * @return studentUserId
   **/
  @ApiModelProperty(value = "")
  public Integer getStudentUserId() {
    return studentUserId;
  }

  public void setStudentUserId(Integer studentUserId) {
    this.studentUserId = studentUserId;
  }

  
  /**
   * Get beginDistance
   * @return beginDistance
   **/
  @ApiModelProperty(value = "")
  public Long getBeginDistance() {
    // Assigning this result to a primitive long throws NullPointerException while the distance is
    // unset.
    return beginDistance;
  }

  public void setBeginDistance(Long beginDistance) {
    this.beginDistance = beginDistance;
  }

  
  /**
   * Get pickupAddress
   * @return pickupAddress
   **/
  @ApiModelProperty(value = "")
  public AddressModel getPickupAddress() {
    return pickupAddress;
  }

  /**
   * The address is kept by reference, so mutating it afterwards also changes this lesson's
   * equality and hash.
   */
  public void setPickupAddress(AddressModel pickupAddress) {
    this.pickupAddress = pickupAddress;
  }

  

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass() instead of instanceof, so an instance of a subclass never equals a
    // LessonModel.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LessonModel lessonModel = (LessonModel) o;
    // All eleven fields must match, each null-safe: two nulls are equal, a null against a value is
    // not, and otherwise that field's equals decides.
    return (this.lessonDate == null ? lessonModel.lessonDate == null : this.lessonDate.equals(lessonModel.lessonDate)) &&
        (this.lessonTime == null ? lessonModel.lessonTime == null : this.lessonTime.equals(lessonModel.lessonTime)) &&
        (this.lessonPaid == null ? lessonModel.lessonPaid == null : this.lessonPaid.equals(lessonModel.lessonPaid)) &&
        (this.reminderHourBefore == null ? lessonModel.reminderHourBefore == null : this.reminderHourBefore.equals(lessonModel.reminderHourBefore)) &&
        (this.price == null ? lessonModel.price == null : this.price.equals(lessonModel.price)) &&
        (this.category == null ? lessonModel.category == null : this.category.equals(lessonModel.category)) &&
        (this.status == null ? lessonModel.status == null : this.status.equals(lessonModel.status)) &&
        (this.instructorUserId == null ? lessonModel.instructorUserId == null : this.instructorUserId.equals(lessonModel.instructorUserId)) &&
        (this.studentUserId == null ? lessonModel.studentUserId == null : this.studentUserId.equals(lessonModel.studentUserId)) &&
        (this.beginDistance == null ? lessonModel.beginDistance == null : this.beginDistance.equals(lessonModel.beginDistance)) &&
        (this.pickupAddress == null ? lessonModel.pickupAddress == null : this.pickupAddress.equals(lessonModel.pickupAddress));
  }

  @Override
  public int hashCode() {
    // Starts at 17 and, for each field, multiplies by 31 and adds its hash, or 0 for null; with
    // the first two fields null the running value is 527, then 16337, with overflow wrapping
    // silently.
    int result = 17;
    result = 31 * result + (lessonDate == null ? 0 : lessonDate.hashCode());
    result = 31 * result + (lessonTime == null ? 0 : lessonTime.hashCode());
    result = 31 * result + (lessonPaid == null ? 0 : lessonPaid.hashCode());
    result = 31 * result + (reminderHourBefore == null ? 0 : reminderHourBefore.hashCode());
    result = 31 * result + (price == null ? 0 : price.hashCode());
    result = 31 * result + (category == null ? 0 : category.hashCode());
    result = 31 * result + (status == null ? 0 : status.hashCode());
    result = 31 * result + (instructorUserId == null ? 0 : instructorUserId.hashCode());
    result = 31 * result + (studentUserId == null ? 0 : studentUserId.hashCode());
    result = 31 * result + (beginDistance == null ? 0 : beginDistance.hashCode());
    result = 31 * result + (pickupAddress == null ? 0 : pickupAddress.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // Null fields print as the word null, and the pickup address appears through its own toString
    // without added indentation.
    StringBuilder sb = new StringBuilder();
    sb.append("class LessonModel {\n");
    
    sb.append("  lessonDate: ").append(lessonDate).append("\n");
    sb.append("  lessonTime: ").append(lessonTime).append("\n");
    sb.append("  lessonPaid: ").append(lessonPaid).append("\n");
    sb.append("  reminderHourBefore: ").append(reminderHourBefore).append("\n");
    sb.append("  price: ").append(price).append("\n");
    sb.append("  category: ").append(category).append("\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("  instructorUserId: ").append(instructorUserId).append("\n");
    sb.append("  studentUserId: ").append(studentUserId).append("\n");
    sb.append("  beginDistance: ").append(beginDistance).append("\n");
    sb.append("  pickupAddress: ").append(pickupAddress).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  
}
