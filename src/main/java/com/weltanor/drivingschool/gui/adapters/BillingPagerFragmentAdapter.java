/*
 * Supplies the three pages of a billing pager: paid information, deposits and balance, in that
 * order. getItem asks LoginController whether the current user is an instructor. An instructor's
 * pages get the student id set through setStudentId, while a student's pages get 0. The id sits in
 * a static field, so every instance of this adapter shares it, and it must be set before the pager
 * creates its pages.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentBalanceInformation;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentDeposit;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentPaidInfos;

public class BillingPagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Page count returned by getCount. Both fragment builders handle positions 0 to 2 and return
     * null for any other position.
     */
    private static int NUM_ITEMS = 3;
    private static long studentId;

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public BillingPagerFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // The role is checked each time a page is created, not once when the adapter is
        // constructed.
        return LoginController.getInstance().isUserInstructor() ? instructorFragments(position) :
        studentFragments(position);
    }

    private Fragment studentFragments(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // The first argument is the page index. The student id is 0 because a student's
                // pages need no chosen student.
                fragment = FragmentStudentPaidInfos.newInstance(0, 0);
                break;
            case 1:
                fragment = FragmentStudentDeposit.newInstance(1, 0);
                break;
            case 2:
                fragment = FragmentStudentBalanceInformation.newInstance(2, 0);
                break;
        }
        return fragment;
    }

    private Fragment instructorFragments(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Same page order as studentFragments, but every page receives the id last passed
                // to setStudentId.
                fragment = FragmentStudentPaidInfos.newInstance(0,getStudentId());
                break;
            case 1:
                fragment = FragmentStudentDeposit.newInstance(1,getStudentId());
                break;
            case 2:
                fragment = FragmentStudentBalanceInformation.newInstance(2,getStudentId());
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returning null leaves every page without a title.
        return null;
    }
}
