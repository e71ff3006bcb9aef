/*
 * Holds a push's key and payload, plus optional free-slot data, and makes them Parcelable so the
 * push can be put into an Intent. The constructors build an empty model, a key and value only, or
 * all six fields at once. Name and value have no setters, so after construction only the free-slot
 * fields can change. All six are Strings, written and read in one fixed order, and nothing here
 * parses or checks the dates and times.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A received push: its key (name) and payload (value), and for free-slot pushes the sending user,
 * the lesson date (yyyy-MM-dd) and time, and the offer's expiration time (HH:mm). It travels to
 * the push screens as the "PUSH_NOTIF_MODEL_EXTRA" extra.
 */
public class PushNotifModel implements Parcelable {
    private String name;
    private String value;
    /**
     * Kept as a String, as sent, not as a number.
     */
    private String userId;
    private String expirationDate;
    private String lessonTime;
    private String lessonDate;

    public PushNotifModel() {
    }

    /**
     * For pushes with no free-slot data; the other four fields stay null.
     */
    public PushNotifModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * All six arguments are Strings, so the compiler cannot catch a swap: callers must pass the
     * expiration before the lesson time, and the lesson time before the lesson date.
     */
    public PushNotifModel(String name, String value, String userId, String expirationDate, String lessonTime, String lessonDate) {
        this.name = name;
        this.value = value;
        this.userId = userId;
        this.expirationDate = expirationDate;
        this.lessonTime = lessonTime;
        this.lessonDate = lessonDate;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    public String getLessonDate() {
        return lessonDate;
    }

    public void setLessonDate(String lessonDate) {
        this.lessonDate = lessonDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.userId);
        dest.writeString(this.expirationDate);
        dest.writeString(this.lessonTime);
        dest.writeString(this.lessonDate);
    }

    /**
     * Called through CREATOR; the six reads follow the write order exactly, because a swap between
     * two Strings would give no error.
     */
    protected PushNotifModel(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.userId = in.readString();
        this.expirationDate = in.readString();
        this.lessonTime = in.readString();
        this.lessonDate = in.readString();
    }

    /**
     * Android uses this field, found by the name CREATOR, to rebuild the model from an Intent
     * extra.
     */
    public static final Parcelable.Creator<PushNotifModel> CREATOR = new Parcelable.Creator<PushNotifModel>() {
        @Override
        public PushNotifModel createFromParcel(Parcel source) {
            return new PushNotifModel(source);
        }

        @Override
        public PushNotifModel[] newArray(int size) {
            return new PushNotifModel[size];
        }
    };
}
