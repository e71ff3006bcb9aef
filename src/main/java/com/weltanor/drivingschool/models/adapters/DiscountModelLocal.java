/*
 * Holds one discount, with its amount, date and the lesson, student and related user it concerns,
 * and lets it travel as a Parcelable. writeToParcel writes five values, and the protected
 * constructor, reached through CREATOR, reads them back one by one. Every numeric field is boxed
 * and goes through writeValue and readValue, so any of them can be null on either side.
 */
package com.weltanor.drivingschool.models.adapters;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A discount granted to a student, for one lesson or for all of them. A negative amount is a
 * percentage given as a fraction (-0.15 for 15 %).
 */
public class DiscountModelLocal implements Parcelable {
    /**
     * A positive value and a negative fraction share this one field. A reader must check the sign
     * before treating the value as money.
     */
    private Double amount;
    private String transactionDate;
    private Integer lessonId;
    private Integer studentId;
    private Integer relatedUserId;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Integer getLessonId() {
        return lessonId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public Integer getRelatedUserId() {
        return relatedUserId;
    }

    public void setRelatedUserId(Integer relatedUserId) {
        this.relatedUserId = relatedUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeValue(this.amount);
        dest.writeString(this.transactionDate);
        // The three ids use writeValue rather than writeInt, so an unset id is kept as null
        // instead of becoming 0.
        dest.writeValue(this.lessonId);
        dest.writeValue(this.studentId);
        dest.writeValue(this.relatedUserId);
    }

    public DiscountModelLocal() {
    }

    protected DiscountModelLocal(Parcel in) {
        // readValue returns Object, so each value is cast back to its boxed type. The casts only
        // hold while the types line up with the write order above.
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.transactionDate = in.readString();
        this.lessonId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.studentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.relatedUserId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this field by name when it creates a DiscountModelLocal from a Parcel.
     */
    public static final Parcelable.Creator<DiscountModelLocal> CREATOR = new Parcelable.Creator<DiscountModelLocal>() {
        @Override
        public DiscountModelLocal createFromParcel(Parcel source) {
            return new DiscountModelLocal(source);
        }

        @Override
        public DiscountModelLocal[] newArray(int size) {
            return new DiscountModelLocal[size];
        }
    };
}
