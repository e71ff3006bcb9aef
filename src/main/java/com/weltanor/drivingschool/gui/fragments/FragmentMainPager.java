/*
 * Hosts the main tabbed screen. When its view is created, it binds the layout, attaches a
 * MainPagerFragmentAdapter built on the child fragment manager to a NonSwipeableViewPager, and
 * links the TabLayout to that pager. It then sets the tab icons and moves to the page at
 * Utils.PAGER_POSITION_ONE. The tabs come from the pager adapter, so icons can be set only after
 * setupWithViewPager has created them. LoginController decides whether the instructor or the
 * student icon array is used; both paths open the same page.
 */
package com.weltanor.drivingschool.gui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.adapters.MainPagerFragmentAdapter;
import com.weltanor.drivingschool.gui.custom.NonSwipeableViewPager;
import com.weltanor.drivingschool.utils.Utils;

public class FragmentMainPager extends Fragment {
    public static final String TAG = FragmentMainPager.class.getSimpleName();
    /**
     * Built on the child fragment manager, so the page fragments belong to this fragment and
     * follow its lifecycle.
     */
    MainPagerFragmentAdapter mainPagerFragmentAdapter;

    @BindView(R.id.vpPager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_pager_fragment, container, false);
        ButterKnife.bind(this, view);
        mainPagerFragmentAdapter = new MainPagerFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(mainPagerFragmentAdapter);
        // Creates one tab per adapter page and keeps the selected tab and the shown page in step;
        // setTabLayoutIcons depends on these tabs existing.
        tabLayout.setupWithViewPager(viewPager);
        setTabLayoutIcons();

        return view;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    private void setTabLayoutIcons() {
        int[] imageStudentResId = {
                R.drawable.ic_person,
                R.drawable.ic_date_range,
                R.drawable.ic_list
        };
        int[] imageInstructorResId = {
                R.drawable.ic_person,
                R.drawable.ic_date_range,
                R.drawable.ic_list
        };

        if (LoginController.getInstance().isUserInstructor()) {
            viewPager.setCurrentItem(Utils.PAGER_POSITION_ONE);
            for (int i = 0; i < imageInstructorResId.length; i++) {
                // getTabAt returns null for an index past the last tab, so neither icon array may
                // be longer than the pager adapter's page count; both hold three icons.
                tabLayout.getTabAt(i).setIcon(imageInstructorResId[i]);


            }
        } else {
            viewPager.setCurrentItem(Utils.PAGER_POSITION_ONE);
            for (int i = 0; i < imageStudentResId.length; i++) {
                tabLayout.getTabAt(i).setIcon(imageStudentResId[i]);



            }
        }


    }


}
