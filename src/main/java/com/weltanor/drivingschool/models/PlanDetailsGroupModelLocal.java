/*
 * Holds a group id and name and makes them Parcelable, so a group can be nested inside
 * LessonDetailsModel's parcel. writeToParcel writes the id and then the name, the protected
 * constructor reads them in the same order, and CREATOR calls that constructor.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The group a lesson detail belongs to on the progress sheet: its id and name.
 */
public class PlanDetailsGroupModelLocal implements Parcelable {
    /**
     * Boxed; writeValue and readValue keep a missing id as null rather than 0.
     */
    private Integer groupId;
    private String groupName;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.groupId);
        dest.writeString(this.groupName);
    }

    public PlanDetailsGroupModelLocal() {
    }

    protected PlanDetailsGroupModelLocal(Parcel in) {
        // readValue returns Object, so the value is cast back to Integer.
        this.groupId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.groupName = in.readString();
    }

    /**
     * readParcelable in LessonDetailsModel reaches this class through this public static final
     * field named CREATOR.
     */
    public static final Parcelable.Creator<PlanDetailsGroupModelLocal> CREATOR = new Parcelable.Creator<PlanDetailsGroupModelLocal>() {
        @Override
        public PlanDetailsGroupModelLocal createFromParcel(Parcel source) {
            return new PlanDetailsGroupModelLocal(source);
        }

        @Override
        public PlanDetailsGroupModelLocal[] newArray(int size) {
            return new PlanDetailsGroupModelLocal[size];
        }
    };
}
