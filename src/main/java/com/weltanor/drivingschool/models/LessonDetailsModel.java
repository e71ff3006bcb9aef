/*
 * Carries one graded item of the progress sheet, together with its parent group, and makes it
 * Parcelable. The round trip covers seven fields: the boxed id, grade and group id go through
 * writeValue so nulls survive; title, description and comment go through writeString; and the
 * group object is nested with writeParcelable and read back using PlanDetailsGroupModelLocal's
 * class loader. CREATOR builds an instance from a parcel through the protected constructor.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of the lessons progress sheet with the instructor's grade (1 to 5) and comment. The
 * grade is null while the item was never rated.
 */
public class LessonDetailsModel implements Parcelable {
    private Long planDetailId;
    private String title;
    private String description;
    private String comment;
    /**
     * setGrade accepts any Integer; nothing here checks that a grade lies in the 1 to 5 range.
     */
    private Integer grade;
    private PlanDetailsGroupModelLocal planDetailsGroupModel;
    /**
     * Held beside the group object and set on its own, so it can differ from that object's own
     * group id; both are written to the parcel separately.
     */
    private Integer groupId;

    public Long getPlanDetailId() {
        return planDetailId;
    }

    public void setPlanDetailId(Long planDetailId) {
        this.planDetailId = planDetailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public PlanDetailsGroupModelLocal getPlanDetailsGroupModel() {
        return planDetailsGroupModel;
    }

    public void setPlanDetailsGroupModel(PlanDetailsGroupModelLocal planDetailsGroupModel) {
        this.planDetailsGroupModel = planDetailsGroupModel;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeValue(this.planDetailId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.comment);
        dest.writeValue(this.grade);
        // The whole group object is written inside this parcel, so it comes back as a separate
        // instance with equal values, not the same reference.
        dest.writeParcelable(this.planDetailsGroupModel, flags);
        dest.writeValue(this.groupId);
    }

    public LessonDetailsModel() {
    }

    protected LessonDetailsModel(Parcel in) {
        // readValue returns Object, so it is cast back to Long; a null id stays null.
        this.planDetailId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.comment = in.readString();
        this.grade = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable needs the class loader to find the nested group class; a null group comes
        // back as null.
        this.planDetailsGroupModel = in.readParcelable(PlanDetailsGroupModelLocal.class.getClassLoader());
        this.groupId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<LessonDetailsModel> CREATOR = new Parcelable.Creator<LessonDetailsModel>() {
        @Override
        public LessonDetailsModel createFromParcel(Parcel source) {
            return new LessonDetailsModel(source);
        }

        @Override
        public LessonDetailsModel[] newArray(int size) {
            return new LessonDetailsModel[size];
        }
    };
}
