/*
 * Turns a flat list of lesson details into groups keyed by each detail's plan-group id. It then
 * flattens the groups into one list of view rows, where each group gives a title row followed by
 * one row per member. splitLessonDetailsIntoGroups produces the group list that
 * getLessonDetailsFromGroups consumes. Groups come out in ascending id order, and members keep
 * their input order within each group. createTestGroupIds overwrites group ids by list position.
 */
package com.weltanor.drivingschool.utils;

import com.weltanor.drivingschool.models.LessonDetailsGroupModel;
import com.weltanor.drivingschool.models.LessonDetailsModel;
import com.weltanor.drivingschool.models.LessonDetailsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UtilsStudentProgressSheet {

    /**
     * Row type tags that let a list adapter tell group title rows from lesson detail rows.
     */
    public static final int ITEM_TYPE_GROUP_TITLE = 0;
    public static final int ITEM_TYPE_ITEM = 1;

    // METHOD OF SPLITTING LESSON DETAILS INTO GROUPS
    public static List<LessonDetailsGroupModel> splitLessonDetailsIntoGroups(List<LessonDetailsModel> lessonDetailsModelList) {
        // get group ids
        Set<Integer> lessonGroupIdSet = new HashSet<Integer>();
        // The set keeps one entry per distinct id, however many details share it.
        for (int i = 0; i < lessonDetailsModelList.size(); i++) {
            lessonGroupIdSet.add(lessonDetailsModelList.get(i).getPlanDetailsGroupModel().getGroupId());
        }

        // sort the ids
        List<Integer> lessonGroupIdList = new ArrayList<Integer>(lessonGroupIdSet);

        // Ascending natural order; the HashSet gives no defined order, so sorting fixes the group
        // order.
        Collections.sort(lessonGroupIdList, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer obj1, Integer obj2) {
                        return obj1.compareTo(obj2);
                    }
                }
        );

        // build a group model for each sorted id
        List<LessonDetailsGroupModel> lessonDetailsGroupModelList = new ArrayList<>();
        for (int i = 0; i < lessonGroupIdList.size(); i++) {
            LessonDetailsGroupModel lessonDetailsGroupModel = new LessonDetailsGroupModel();
            int groupId = lessonGroupIdList.get(i);
            lessonDetailsGroupModel.setGroupID(groupId);

            List<LessonDetailsModel> groupLessonDetailsModelList = new ArrayList<>();
            // The whole input is rescanned for each group, so the work grows with groups times
            // details; matches keep their input order.
            for (int j = 0; j < lessonDetailsModelList.size(); j++) {
                if (lessonDetailsModelList.get(j).getPlanDetailsGroupModel().getGroupId() == groupId) {
                    groupLessonDetailsModelList.add(lessonDetailsModelList.get(j));
                }
            }

            // every group id comes from at least one lesson detail, so the group is never empty
            lessonDetailsGroupModel.setGroupName(groupLessonDetailsModelList.get(0).getPlanDetailsGroupModel().getGroupName() + groupId);

            // The name set just above is the first member's group name with the id appended; for
            // example, name "Basics" and id 2 give "Basics2".
            lessonDetailsGroupModel.setLessonDetailsModelList(groupLessonDetailsModelList);
            lessonDetailsGroupModelList.add(lessonDetailsGroupModel);
        }

        return lessonDetailsGroupModelList;
    }


    // METHOD OF CREATING GROUP-LESSONDETAIL RECYCLER VIEW LIST
    public static List<LessonDetailsViewModel> getLessonDetailsFromGroups
            (
                    List<LessonDetailsGroupModel> lessonDetailsGroupModelList
            )
    {
        List<LessonDetailsViewModel> lessonDetailsViewModelList = new ArrayList<>();

        // The output has one row per group plus one per detail; for example, groups of 3 and 2
        // details give 7 rows: a title, 3 items, a title, then 2 items.
        for (int groupNumber = 0; groupNumber < lessonDetailsGroupModelList.size(); groupNumber++) {
            // ADDING GROUP TITLE
            LessonDetailsGroupModel lessonDetailsGroupModel = lessonDetailsGroupModelList.get(groupNumber);
            LessonDetailsViewModel lessonDetailsViewModel = new LessonDetailsViewModel();

            lessonDetailsViewModel.setItemType(ITEM_TYPE_GROUP_TITLE);
            lessonDetailsViewModel.setGroupID(lessonDetailsGroupModel.getGroupID());
            lessonDetailsViewModel.setGroupName(lessonDetailsGroupModel.getGroupName());

            lessonDetailsViewModelList.add(lessonDetailsViewModel);

            // ADDING GROUP MEMBERS
            for (int i = 0; i < lessonDetailsGroupModel.getLessonDetailsModelList().size(); i++) {
                // Member rows carry only the detail model; group id and name are set on the title
                // row alone.
                LessonDetailsViewModel lessonDetailsViewModel1 = new LessonDetailsViewModel();
                lessonDetailsViewModel1.setItemType(ITEM_TYPE_ITEM);
                lessonDetailsViewModel1.setLessonDetailsModel(lessonDetailsGroupModel.getLessonDetailsModelList().get(i));

                lessonDetailsViewModelList.add(lessonDetailsViewModel1);
            }

        }

        return lessonDetailsViewModelList;
    }

    /**
     * Assigns ids by index: 0 to 5 get 0 (six items), 6 to 10 get 1, 11 to 15 get 2, and every
     * later index gets 3.
     */
    public static void createTestGroupIds (List<LessonDetailsModel> lessonDetailsModelList) {
        for (int i = 0; i < lessonDetailsModelList.size(); i++) {
            if (i <= 5) {
                lessonDetailsModelList.get(i).setGroupId(0);
            } else if (i <= 10) {
                lessonDetailsModelList.get(i).setGroupId(1);
            } else if (i <= 15) {
                lessonDetailsModelList.get(i).setGroupId(2);
            } else {
                lessonDetailsModelList.get(i).setGroupId(3);
            }
        }
    }
}
