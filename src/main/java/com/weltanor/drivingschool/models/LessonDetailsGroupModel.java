/*
 * Plain holder for one group of lesson details: an int id, a title and the list of details, all
 * set and read through accessors with no checks.
 */
package com.weltanor.drivingschool.models;

import java.util.List;

/**
 * One group of the progress sheet: its id, its title and the lesson details in it.
 */
public class LessonDetailsGroupModel {
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int groupID;
    private String groupName;
    private List<LessonDetailsModel> lessonDetailsModelList;

    public int getGroupID() {
        return groupID;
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

    public List<LessonDetailsModel> getLessonDetailsModelList() {
        return lessonDetailsModelList;
    }

    /**
     * Stored by reference, so the caller and this group share one list.
     */
    public void setLessonDetailsModelList(List<LessonDetailsModel> lessonDetailsModelList) {
        this.lessonDetailsModelList = lessonDetailsModelList;
    }
}
