/*
 * Supplies the pages of the main screen pager, choosing instructor or student pages from
 * LoginController. getItem and getCount ask for the role on every call, so the pages follow
 * whichever role is current when the pager requests them. Both roles get three pages: profile and
 * schedule first, then the students list for instructors or the lessons list for students.
 * getPageTitle gives no titles.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.fragments.FragmentSchedule;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorProfile;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorStudents;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentLessons;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentProfile;

public class MainPagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Both roles have three pages. Any position above 2 makes getItem return null.
     */
    private static int NUM_ITEMS_STUDENT = 3;
    private static int NUM_ITEMS_INSTRUCTOR = 3;

    public MainPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return LoginController.getInstance().isUserInstructor()
                ? instructorFragments(position)
                : studentFragments(position);
    }

    /**
     * Student order is profile, schedule, lessons. The int passed to each newInstance equals its
     * position.
     */
    private Fragment studentFragments(int position) {
        Fragment fragmentStudent;
        switch (position) {
            case 0:
                fragmentStudent = FragmentStudentProfile.newInstance(0);
                break;
            case 1:
                fragmentStudent = FragmentSchedule.newInstance(1);
                break;
            case 2:
                fragmentStudent = FragmentStudentLessons.newInstance(2);
                break;
            default:
                fragmentStudent = null;
                break;
        }
        return fragmentStudent;
    }

    /**
     * Instructor order is profile, schedule, students. Here profile gets 2 and students gets 0,
     * while schedule gets 1 in both roles.
     */
    private Fragment instructorFragments(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = FragmentInstructorProfile.newInstance(2);
                break;
            case 1:
                fragment = FragmentSchedule.newInstance(1);
                break;
            case 2:
                fragment = FragmentInstructorStudents.newInstance(0);
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }
    @Override
    public int getCount() {
        return LoginController.getInstance().isUserInstructor() ? NUM_ITEMS_INSTRUCTOR : NUM_ITEMS_STUDENT;
    }

    /**
     * Returning null supplies no page titles.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

}
