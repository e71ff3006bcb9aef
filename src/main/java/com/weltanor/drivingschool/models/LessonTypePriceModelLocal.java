/*
 * Holds four optional prices, for a single lesson, a double lesson, an entry lesson and a final
 * exam, as boxed Integers that may be null. It converts them to and from an Android Parcel.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonTypePriceModelLocal implements Parcelable {
    private Integer oneLesson;
    private Integer doubleLesson;
    private Integer entryLesson;
    private Integer finalExam;

    /**
     * All four prices start null until a setter assigns them.
     */
    public LessonTypePriceModelLocal() {
        oneLesson = null;
        doubleLesson = null;
        entryLesson = null;
        finalExam = null;
    }

    /**
     * Reads the four values in the write order of writeToParcel: single lesson, double lesson,
     * entry lesson, final exam. readValue returns null for any price that was written as null.
     */
    protected LessonTypePriceModelLocal(Parcel in) {
        oneLesson = (Integer) in.readValue(Integer.class.getClassLoader());
        doubleLesson = (Integer) in.readValue(Integer.class.getClassLoader());
        entryLesson = (Integer) in.readValue(Integer.class.getClassLoader());
        finalExam = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<LessonTypePriceModelLocal> CREATOR = new Creator<LessonTypePriceModelLocal>() {
        @Override
        public LessonTypePriceModelLocal createFromParcel(Parcel in) {
            return new LessonTypePriceModelLocal(in);
        }

        @Override
        public LessonTypePriceModelLocal[] newArray(int size) {
            return new LessonTypePriceModelLocal[size];
        }
    };

    public Integer getOneLesson() {
        return oneLesson;
    }

    public void setOneLesson(Integer oneLesson) {
        this.oneLesson = oneLesson;
    }

    public Integer getDoubleLesson() {
        return doubleLesson;
    }

    public void setDoubleLesson(Integer doubleLesson) {
        this.doubleLesson = doubleLesson;
    }

    public Integer getEntryLesson() {
        return entryLesson;
    }

    public void setEntryLesson(Integer entryLesson) {
        this.entryLesson = entryLesson;
    }

    public Integer getFinalExam() {
        return finalExam;
    }

    public void setFinalExam(Integer finalExam) {
        this.finalExam = finalExam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, so a null price is stored as a null marker and
        // restored as null rather than zero.
        dest.writeValue(this.oneLesson);
        dest.writeValue(this.doubleLesson);
        dest.writeValue(this.entryLesson);
        dest.writeValue(this.finalExam);
    }
}
