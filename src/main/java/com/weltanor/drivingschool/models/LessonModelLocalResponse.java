/*
 * Holds a lesson with its price, id, paid and passed flags, reminder hours and status. It also
 * holds the student, instructor and vehicle, start and end distances, a comment, the address, and
 * the appointment as date and time strings plus a Calendar. Apart from plain getters and setters,
 * the class only converts itself to and from an Android Parcel. No member derives one field from
 * another, so the date strings and the Calendar match only if whoever sets them keeps them in
 * step.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class LessonModelLocalResponse implements Parcelable {
    private Double price;
    private Long lessonId;
    private Boolean lessonPaid;
    private Boolean passed;
    private Integer reminderHourBefore;
    private String status;
    private StudentLocal student;
    private InstructorLocalModel instructor;
    private Long beginDistance;
    private String comment;
    private Long endDistance;
    private VehicleModelLocal vehicle;
    private AddressModelLocal addressModel;
    private String appointmentDate;
    private String appointmentTime;
    /**
     * Unlike the other fields, this one travels through Java serialization in writeToParcel.
     */
    private Calendar appointmentDateTimeCalendar;


    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public Boolean getLessonPaid() {
        return lessonPaid;
    }

    public void setLessonPaid(Boolean lessonPaid) {
        this.lessonPaid = lessonPaid;
    }

    public Boolean getPassed() {
        return passed;
    }

    public void setPassed(Boolean passed) {
        this.passed = passed;
    }

    public Integer getReminderHourBefore() {
        return reminderHourBefore;
    }

    public void setReminderHourBefore(Integer reminderHourBefore) {
        this.reminderHourBefore = reminderHourBefore;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StudentLocal getStudent() {
        return student;
    }

    public void setStudent(StudentLocal student) {
        this.student = student;
    }

    public InstructorLocalModel getInstructor() {
        return instructor;
    }

    public void setInstructor(InstructorLocalModel instructor) {
        this.instructor = instructor;
    }

    public Long getBeginDistance() {
        return beginDistance;
    }

    public void setBeginDistance(Long beginDistance) {
        this.beginDistance = beginDistance;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getEndDistance() {
        return endDistance;
    }

    public void setEndDistance(Long endDistance) {
        this.endDistance = endDistance;
    }

    public VehicleModelLocal getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleModelLocal vehicle) {
        this.vehicle = vehicle;
    }

    public AddressModelLocal getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(AddressModelLocal addressModel) {
        this.addressModel = addressModel;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public Calendar getAppointmentDateTimeCalendar() {
        return appointmentDateTimeCalendar;
    }

    public void setAppointmentDateTimeCalendar(Calendar appointmentDateTimeCalendar) {
        this.appointmentDateTimeCalendar = appointmentDateTimeCalendar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sixteen values in a fixed order that the Parcel constructor reads positionally. Any
        // change to a field's position here must be made there too.
        dest.writeValue(this.lessonId);
        dest.writeValue(this.lessonPaid);
        dest.writeValue(this.passed);
        dest.writeValue(this.reminderHourBefore);
        dest.writeString(this.status);
        // Student, instructor, vehicle and address each write their class name before their
        // content, so readParcelable can locate the matching CREATOR. A null member round-trips as
        // null.
        dest.writeParcelable(this.student, flags);
        dest.writeParcelable(this.instructor, flags);
        dest.writeValue(this.beginDistance);
        dest.writeString(this.comment);
        dest.writeValue(this.endDistance);
        dest.writeParcelable(this.vehicle, flags);
        dest.writeParcelable(this.addressModel, flags);
        dest.writeString(this.appointmentDate);
        dest.writeString(this.appointmentTime);
        // Calendar is Serializable, so writeSerializable stores the whole object, time zone
        // included, through Java serialization; a null calendar is read back as null.
        dest.writeSerializable(this.appointmentDateTimeCalendar);
        // price is declared first but written sixteenth, so when adding a field, copy the read
        // order rather than the declaration order.
        dest.writeValue(this.price);
    }

    /**
     * Leaves every field null, including the nested objects and the Calendar, so getters on a
     * fresh instance return null.
     */
    public LessonModelLocalResponse() {
    }

    /**
     * Used by CREATOR; the reads mirror writeToParcel one for one, starting with lessonId and
     * ending with price.
     */
    protected LessonModelLocalResponse(Parcel in) {
        this.lessonId = (Long) in.readValue(Long.class.getClassLoader());
        this.lessonPaid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.passed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.reminderHourBefore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = in.readString();
        this.student = in.readParcelable(StudentLocal.class.getClassLoader());
        this.instructor = in.readParcelable(InstructorLocalModel.class.getClassLoader());
        this.beginDistance = (Long) in.readValue(Long.class.getClassLoader());
        this.comment = in.readString();
        this.endDistance = (Long) in.readValue(Long.class.getClassLoader());
        this.vehicle = in.readParcelable(VehicleModelLocal.class.getClassLoader());
        this.addressModel = in.readParcelable(AddressModelLocal.class.getClassLoader());
        this.appointmentDate = in.readString();
        this.appointmentTime = in.readString();
        // readSerializable returns an Object, hence the cast. If the reads fell out of step with
        // the writes, this cast or those around it would throw ClassCastException or silently
        // yield wrong values.
        this.appointmentDateTimeCalendar = (Calendar) in.readSerializable();
        this.price = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Lets the framework rebuild instances and arrays; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<LessonModelLocalResponse> CREATOR = new Parcelable.Creator<LessonModelLocalResponse>() {
        @Override
        public LessonModelLocalResponse createFromParcel(Parcel source) {
            return new LessonModelLocalResponse(source);
        }

        @Override
        public LessonModelLocalResponse[] newArray(int size) {
            return new LessonModelLocalResponse[size];
        }
    };
}
