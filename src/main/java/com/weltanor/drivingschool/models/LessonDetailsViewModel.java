/*
 * Wraps either a group header or a lesson detail as one list row, told apart by itemType, and
 * makes the row Parcelable. Header rows use groupID and groupName, while detail rows use the
 * nested LessonDetailsModel. The unused part is still written and read, coming back as 0 or null
 * when it was never set.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the progress sheet list: a group title (item type 0, with group id and name) or a
 * lesson detail (item type 1).
 */
public class LessonDetailsViewModel implements Parcelable {
    /**
     * Nothing ties this value to which fields are filled; callers must check it before trusting
     * getLessonDetailsModel, which is null on a header row unless it was set.
     */
    private int itemType;
    /**
     * Primitive, so a detail row carries 0 here unless it is set.
     */
    private int groupID;
    private String groupName;
    private LessonDetailsModel lessonDetailsModel;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public LessonDetailsModel getLessonDetailsModel() {
        return lessonDetailsModel;
    }

    public void setLessonDetailsModel(LessonDetailsModel lessonDetailsModel) {
        this.lessonDetailsModel = lessonDetailsModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeInt(this.itemType);
        dest.writeInt(this.groupID);
        dest.writeString(this.groupName);
        // The nested detail is written with its class name; on a header row it is usually null and
        // is written as a null marker.
        dest.writeParcelable(this.lessonDetailsModel, flags);
    }

    public LessonDetailsViewModel() {
    }

    protected LessonDetailsViewModel(Parcel in) {
        this.itemType = in.readInt();
        this.groupID = in.readInt();
        this.groupName = in.readString();
        // The class loader lets readParcelable find LessonDetailsModel and call its CREATOR.
        this.lessonDetailsModel = in.readParcelable(LessonDetailsModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<LessonDetailsViewModel> CREATOR = new Parcelable.Creator<LessonDetailsViewModel>() {
        @Override
        public LessonDetailsViewModel createFromParcel(Parcel source) {
            return new LessonDetailsViewModel(source);
        }

        @Override
        public LessonDetailsViewModel[] newArray(int size) {
            return new LessonDetailsViewModel[size];
        }
    };
}
