/*
 * Wraps one LessonModelLocalRequest so it can be carried through an Android Parcel as a single
 * nested value.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModLessonLocal implements Parcelable {

    private LessonModelLocalRequest lessonModel;

    public LessonModelLocalRequest getLessonModel() {
        return lessonModel;
    }

    public void setLessonModel(LessonModelLocalRequest lessonModel) {
        this.lessonModel = lessonModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The request is written with its class name and its own writeToParcel, which copies all
        // of its fields; a null request is written as a null marker.
        dest.writeParcelable(this.lessonModel, flags);

    }

    public ModLessonLocal() {

    }

    protected ModLessonLocal(Parcel in) {

        // The request's class loader lets readParcelable locate its CREATOR; a null written by
        // writeToParcel comes back as null.
        this.lessonModel = in.readParcelable(LessonModelLocalRequest.class.getClassLoader());
    }

    public static final Parcelable.Creator<ModLessonLocal> CREATOR = new Parcelable.Creator<ModLessonLocal>() {
        @Override
        public ModLessonLocal createFromParcel(Parcel source) {
            return new ModLessonLocal(source);
        }

        @Override
        public ModLessonLocal[] newArray(int size) {
            return new ModLessonLocal[size];
        }
    };
}
