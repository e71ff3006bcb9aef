/*
 * Holds one lesson record that Gson reads from and writes to JSON; each @SerializedName string
 * fixes the JSON key, so a Java field can be renamed without changing the wire format, but editing
 * an annotation string changes the key. Every field is a boxed type or object reference that
 * starts as null, so a key absent from the JSON leaves its field null and callers must check
 * before unboxing. The getters and setters read and write the fields directly with no checks.
 * equals, hashCode and toString each walk the same fifteen fields in declaration order, so a new
 * field must be added to all three to keep them consistent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LessonResponse
 */
@ApiModel(description = "")
public class LessonResponse {
  /**
   * Boxed Long, so an absent id stays null rather than 0; equals treats it like any other field,
   * so two responses with the same id but a different status are not equal.
   */
  @SerializedName("lessonId")
  private Long lessonId = null;

  /**
   * Kept as raw text with no parsing here, so the format is whatever the JSON carries and equality
   * is an exact string match.
   */
  @SerializedName("appointmentDate")
  private String appointmentDate = null;

  @SerializedName("appointmentTime")
  private String appointmentTime = null;

  /**
   * Boolean rather than boolean gives three states, null, true and false; using a null value in an
   * if or with ! unboxes it and throws NullPointerException.
   */
  @SerializedName("lessonPaid")
  private Boolean lessonPaid = null;

  @SerializedName("passed")
  private Boolean passed = null;

  /**
   * Compared through Double.equals, so 0.0 and -0.0 count as different and NaN equals NaN.
   */
  @SerializedName("price")
  private Double price = null;

  @SerializedName("reminderHourBefore")
  private Integer reminderHourBefore = null;

  @SerializedName("status")
  private String status = null;

  /**
   * Nested JSON object that Gson builds into its own model; this class's equals, hashCode and
   * toString rely on that type's own methods for this field, as they do for instructor, vehicle
   * and pickupAddress.
   */
  @SerializedName("student")
  private ModStudentModel student = null;

  @SerializedName("instructor")
  private ModInstructorModel instructor = null;

  /**
   * Read separately from endDistance; nothing in this class relates the two values.
   */
  @SerializedName("beginDistance")
  private Long beginDistance = null;

  @SerializedName("comment")
  private String comment = null;

  @SerializedName("endDistance")
  private Long endDistance = null;

  @SerializedName("vehicle")
  private VehicleModel vehicle = null;

  @SerializedName("pickupAddress")
  private AddressModel pickupAddress = null;

  /**
   * Get lessonId
   * @return lessonId
  **/
  @ApiModelProperty(value = "")
  public Long getLessonId() {
    return lessonId;
  }

  /**
   * Like every setter here, it stores the argument as given, null included, and returns void, so
   * calls cannot be chained.
   */
  public void setLessonId(Long lessonId) {
    this.lessonId = lessonId;
  }

  /**
   * Get appointmentDate
   * @return appointmentDate
  **/
  @ApiModelProperty(value = "")
  public String getAppointmentDate() {
    return appointmentDate;
  }

  public void setAppointmentDate(String appointmentDate) {
    this.appointmentDate = appointmentDate;
  }

  /**
   * Get appointmentTime
   * @return appointmentTime
  **/
  @ApiModelProperty(value = "")
  public String getAppointmentTime() {
    return appointmentTime;
  }

  public void setAppointmentTime(String appointmentTime) {
    this.appointmentTime = appointmentTime;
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
   * Get price
   * @return price
  **/
  @ApiModelProperty(value = "")
  public Double getPrice() {
    return price;
  }

  public void setPrice(Double price) {
    this.price = price;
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
   * Get student
   * @return student
  **/
  @ApiModelProperty(value = "")
  public ModStudentModel getStudent() {
    return student;
  }

  public void setStudent(ModStudentModel student) {
    this.student = student;
  }

  /**
   * Get instructor
   * @return instructor
  **/
  @ApiModelProperty(value = "")
  public ModInstructorModel getInstructor() {
    return instructor;
  }

  public void setInstructor(ModInstructorModel instructor) {
    this.instructor = instructor;
  }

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
   * Get vehicle
   * @return vehicle
  **/
  @ApiModelProperty(value = "")
  public VehicleModel getVehicle() {
    return vehicle;
  }

  public void setVehicle(VehicleModel vehicle) {
    this.vehicle = vehicle;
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
    // getClass() rather than instanceof means an instance of a subclass never equals a plain
    // LessonResponse, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LessonResponse lessonResponse = (LessonResponse) o;
    // Objects.equals is null-safe, so two null fields count as equal; the && chain stops at the
    // first field that differs.
    return Objects.equals(this.lessonId, lessonResponse.lessonId) &&
        Objects.equals(this.appointmentDate, lessonResponse.appointmentDate) &&
        Objects.equals(this.appointmentTime, lessonResponse.appointmentTime) &&
        Objects.equals(this.lessonPaid, lessonResponse.lessonPaid) &&
        Objects.equals(this.passed, lessonResponse.passed) &&
        Objects.equals(this.price, lessonResponse.price) &&
        Objects.equals(this.reminderHourBefore, lessonResponse.reminderHourBefore) &&
        Objects.equals(this.status, lessonResponse.status) &&
        Objects.equals(this.student, lessonResponse.student) &&
        Objects.equals(this.instructor, lessonResponse.instructor) &&
        Objects.equals(this.beginDistance, lessonResponse.beginDistance) &&
        Objects.equals(this.comment, lessonResponse.comment) &&
        Objects.equals(this.endDistance, lessonResponse.endDistance) &&
        Objects.equals(this.vehicle, lessonResponse.vehicle) &&
        Objects.equals(this.pickupAddress, lessonResponse.pickupAddress);
  }

  @Override
  public int hashCode() {
    // Seed 17, then result = 31 * result + field hash for each field in order; a null field adds
    // 0, and int overflow wraps around silently, which does not harm hashing.
    int result = 17;
    result = 31 * result + Objects.hashCode(lessonId);
    result = 31 * result + Objects.hashCode(appointmentDate);
    result = 31 * result + Objects.hashCode(appointmentTime);
    result = 31 * result + Objects.hashCode(lessonPaid);
    result = 31 * result + Objects.hashCode(passed);
    result = 31 * result + Objects.hashCode(price);
    result = 31 * result + Objects.hashCode(reminderHourBefore);
    result = 31 * result + Objects.hashCode(status);
    result = 31 * result + Objects.hashCode(student);
    result = 31 * result + Objects.hashCode(instructor);
    result = 31 * result + Objects.hashCode(beginDistance);
    result = 31 * result + Objects.hashCode(comment);
    result = 31 * result + Objects.hashCode(endDistance);
    result = 31 * result + Objects.hashCode(vehicle);
    result = 31 * result + Objects.hashCode(pickupAddress);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class LessonResponse {\n");
    
    // A null field prints as the text null, and nested models print through their own toString, so
    // the output can span several lines.
    sb.append("  lessonId: ").append(lessonId).append("\n");
    sb.append("  appointmentDate: ").append(appointmentDate).append("\n");
    sb.append("  appointmentTime: ").append(appointmentTime).append("\n");
    sb.append("  lessonPaid: ").append(lessonPaid).append("\n");
    sb.append("  passed: ").append(passed).append("\n");
    sb.append("  price: ").append(price).append("\n");
    sb.append("  reminderHourBefore: ").append(reminderHourBefore).append("\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("  student: ").append(student).append("\n");
    sb.append("  instructor: ").append(instructor).append("\n");
    sb.append("  beginDistance: ").append(beginDistance).append("\n");
    sb.append("  comment: ").append(comment).append("\n");
    sb.append("  endDistance: ").append(endDistance).append("\n");
    sb.append("  vehicle: ").append(vehicle).append("\n");
    sb.append("  pickupAddress: ").append(pickupAddress).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
