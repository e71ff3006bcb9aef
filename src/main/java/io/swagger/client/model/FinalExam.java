/*
 * Holds one lesson record, with its students and pickup address, as a mutable bean whose fields
 * Gson maps to the JSON keys named in each @SerializedName. Every field starts null and each
 * setter stores exactly what it receives, so null is how an unset or absent value appears. equals,
 * hashCode and toString all walk the same seven fields in the same order, so a field added later
 * must be added to all three or equal objects could hash differently.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "Lesson details")

public class FinalExam {
  
  /**
   * Date and time are kept as plain strings with no parsing or format check, so equality compares
   * them character for character.
   */
  @SerializedName("lessonDate")
  private String lessonDate = null;
  
  @SerializedName("lessonTime")
  private String lessonTime = null;
  
  /**
   * Boxed Boolean and Integer types let these fields be null, which stays distinct from false or
   * 0; unboxing a null one throws NullPointerException.
   */
  @SerializedName("lessonPaid")
  private Boolean lessonPaid = null;
  
  @SerializedName("reminderHourBefore")
  private Integer reminderHourBefore = null;
  
  @SerializedName("instructorUserId")
  private Integer instructorUserId = null;
  
  /**
   * A reference to another model object; equality and hashing for this field rely on that class's
   * own equals and hashCode.
   */
  @SerializedName("students")
  private StudentsForFinishExam students = null;
  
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
   * Get students
   * @return students
   **/
  @ApiModelProperty(value = "")
  public StudentsForFinishExam getStudents() {
    return students;
  }

  /**
   * Keeps the passed reference without copying, so later changes to that object show through here
   * and can change this object's hashCode.
   */
  public void setStudents(StudentsForFinishExam students) {
    this.students = students;
  }

  
  /**
   * Get pickupAddress
   * @return pickupAddress
   **/
  @ApiModelProperty(value = "")
  public AddressModel getPickupAddress() {
    return pickupAddress;
  }

  public void setPickupAddress(AddressModel pickupAddress) {
    this.pickupAddress = pickupAddress;
  }

  

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means no subclass instance ever equals a
    // FinalExam, which keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FinalExam finalExam = (FinalExam) o;
    // Each field is matched null-safely: two nulls are equal, null against non-null is not, and
    // otherwise the field's own equals decides.
    return (this.lessonDate == null ? finalExam.lessonDate == null : this.lessonDate.equals(finalExam.lessonDate)) &&
        (this.lessonTime == null ? finalExam.lessonTime == null : this.lessonTime.equals(finalExam.lessonTime)) &&
        (this.lessonPaid == null ? finalExam.lessonPaid == null : this.lessonPaid.equals(finalExam.lessonPaid)) &&
        (this.reminderHourBefore == null ? finalExam.reminderHourBefore == null : this.reminderHourBefore.equals(finalExam.reminderHourBefore)) &&
        (this.instructorUserId == null ? finalExam.instructorUserId == null : this.instructorUserId.equals(finalExam.instructorUserId)) &&
        (this.students == null ? finalExam.students == null : this.students.equals(finalExam.students)) &&
        (this.pickupAddress == null ? finalExam.pickupAddress == null : this.pickupAddress.equals(finalExam.pickupAddress));
  }

  @Override
  public int hashCode() {
    // Per field, multiplies by 31 and adds the field's hash, or 0 for null; with all fields null
    // that gives 527, then 16337, and so on, wrapping silently on int overflow.
    int result = 17;
    result = 31 * result + (lessonDate == null ? 0 : lessonDate.hashCode());
    result = 31 * result + (lessonTime == null ? 0 : lessonTime.hashCode());
    result = 31 * result + (lessonPaid == null ? 0 : lessonPaid.hashCode());
    result = 31 * result + (reminderHourBefore == null ? 0 : reminderHourBefore.hashCode());
    result = 31 * result + (instructorUserId == null ? 0 : instructorUserId.hashCode());
    result = 31 * result + (students == null ? 0 : students.hashCode());
    result = 31 * result + (pickupAddress == null ? 0 : pickupAddress.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // StringBuilder prints a null field as the word null, and nested objects appear through their
    // own toString without extra indentation.
    StringBuilder sb = new StringBuilder();
    sb.append("class FinalExam {\n");
    
    sb.append("  lessonDate: ").append(lessonDate).append("\n");
    sb.append("  lessonTime: ").append(lessonTime).append("\n");
    sb.append("  lessonPaid: ").append(lessonPaid).append("\n");
    sb.append("  reminderHourBefore: ").append(reminderHourBefore).append("\n");
    sb.append("  instructorUserId: ").append(instructorUserId).append("\n");
    sb.append("  students: ").append(students).append("\n");
    sb.append("  pickupAddress: ").append(pickupAddress).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  
}
