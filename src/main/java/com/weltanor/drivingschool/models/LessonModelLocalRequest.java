/*
 * Gathers the fields of a lesson request: date, time, participant ids, address, price table,
 * student name, category and price. It converts them to and from an Android Parcel. The
 * no-argument constructor fills the address and price-table members with new empty objects, so
 * their getters return non-null until a setter replaces them. writeToParcel writes thirteen values
 * in a fixed order, and the Parcel constructor reads them back in that same order. Nested objects
 * pass through their own Parcelable code, and the CREATOR exposes the Parcel constructor to the
 * framework.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonModelLocalRequest implements Parcelable {

    private String lessonDate;
    private String lessonTime;
    private Boolean lessonPaid;
    private Integer reminderHourBefore;
    private String status;
    private Integer instructorUserId;
    private Integer studentUserId;
    private Long beginDistance;
    private AddressModelLocal addressModelLocal;
    private LessonTypePriceModelLocal lessonTypePriceModelLocal;
    private String studentName;
    private String category;
    private Integer price;

    /**
     * Because the nested objects exist from the start, a caller can fill them directly on a new
     * request, as in getLessonTypePriceModelLocal().setOneLesson(x), without creating them first.
     */
    public LessonModelLocalRequest() {
        addressModelLocal = new AddressModelLocal();
        lessonTypePriceModelLocal = new LessonTypePriceModelLocal();
    }

    public LessonTypePriceModelLocal getLessonTypePriceModelLocal() {
        return lessonTypePriceModelLocal;
    }

    public void setLessonTypePriceModelLocal(LessonTypePriceModelLocal lessonTypePriceModelLocal) {
        this.lessonTypePriceModelLocal = lessonTypePriceModelLocal;
    }

    public String getLessonDate() {
        return lessonDate;
    }

    public void setLessonDate(String lessonDate) {
        this.lessonDate = lessonDate;
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    public Boolean getLessonPaid() {
        return lessonPaid;
    }

    public void setLessonPaid(Boolean lessonPaid) {
        this.lessonPaid = lessonPaid;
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

    public Integer getInstructorUserId() {
        return instructorUserId;
    }

    public void setInstructorUserId(Integer instructorUserId) {
        this.instructorUserId = instructorUserId;
    }

    public Integer getStudentUserId() {
        return studentUserId;
    }

    public void setStudentUserId(Integer studentUserId) {
        this.studentUserId = studentUserId;
    }

    public Long getBeginDistance() {
        return beginDistance;
    }

    public void setBeginDistance(Long beginDistance) {
        this.beginDistance = beginDistance;
    }

    public AddressModelLocal getAddressModelLocal() {
        return addressModelLocal;
    }

    public void setAddressModelLocal(AddressModelLocal addressModelLocal) {
        this.addressModelLocal = addressModelLocal;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, while boxed numbers and the Boolean go through
        // writeValue. Any of them may therefore be null and is restored as null.
        dest.writeString(this.lessonDate);
        dest.writeString(this.lessonTime);
        dest.writeValue(this.lessonPaid);
        dest.writeValue(this.reminderHourBefore);
        dest.writeString(this.status);
        dest.writeValue(this.instructorUserId);
        dest.writeValue(this.studentUserId);
        dest.writeValue(this.beginDistance);
        // Nested objects are written with their class name so that readParcelable can find their
        // CREATOR, and the flags are passed down unchanged. A null nested object is written as
        // null and read back as null.
        dest.writeParcelable(this.addressModelLocal, flags);
        dest.writeParcelable(this.lessonTypePriceModelLocal, flags);
        dest.writeString(this.studentName);
        dest.writeString(this.category);
        dest.writeValue(this.price);
    }

    /**
     * Reached only through CREATOR. Each read must sit at the same position as its write, since a
     * Parcel carries no field names and one shifted read would misassign every later value.
     */
    protected LessonModelLocalRequest(Parcel in) {
        this.lessonDate = in.readString();
        this.lessonTime = in.readString();
        this.lessonPaid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.reminderHourBefore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = in.readString();
        this.instructorUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.studentUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beginDistance = (Long) in.readValue(Long.class.getClassLoader());
        // If the address was null when written, this read yields null, unlike the no-argument
        // constructor, which always supplies an object.
        this.addressModelLocal = in.readParcelable(AddressModelLocal.class.getClassLoader());
        this.lessonTypePriceModelLocal = in.readParcelable(LessonTypePriceModelLocal.class.getClassLoader());
        this.studentName = in.readString();
        this.category = in.readString();
        this.price = (Integer) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<LessonModelLocalRequest> CREATOR = new Parcelable.Creator<LessonModelLocalRequest>() {
        @Override
        public LessonModelLocalRequest createFromParcel(Parcel source) {
            return new LessonModelLocalRequest(source);
        }

        @Override
        public LessonModelLocalRequest[] newArray(int size) {
            return new LessonModelLocalRequest[size];
        }
    };
}
