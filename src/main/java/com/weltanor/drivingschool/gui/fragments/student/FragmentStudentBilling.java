/*
 * Hosts a tabbed billing screen. It binds the tab strip and the pager, and takes the student id
 * from the arguments. It hands that id to a BillingPagerFragmentAdapter, which builds the pages as
 * child fragments. The tab strip is then linked to the pager and given icons; the id stays 0 when
 * no arguments were set, because getLong returns 0 for a missing key.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.gui.adapters.BillingPagerFragmentAdapter;
import com.weltanor.drivingschool.models.AccountModelLocal;
import com.weltanor.drivingschool.utils.Utils;

public class FragmentStudentBilling extends Fragment {


    private BillingPagerFragmentAdapter billingPagerFragmentAdapter;
    @BindView(R.id.sliding_tabs_billing)
    TabLayout tabLayout;
    private AccountModelLocal accountModelLocal;
    private long studentId;
    @BindView(R.id.vpPagerBilling)
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.user_billing_fragment, container, false);
        ButterKnife.bind(this, mainView);
        if (getArguments() != null) {
            studentId = getArguments().getLong("BUNDLE_STUDENT_ID");
        }
        // getChildFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        billingPagerFragmentAdapter = new BillingPagerFragmentAdapter(getChildFragmentManager());
        billingPagerFragmentAdapter.setStudentId(studentId);
        viewPager.setAdapter(billingPagerFragmentAdapter);
        // setupWithViewPager creates one tab per adapter page, so it has to run before
        // setTabLayoutIcons, which looks tabs up by index.
        tabLayout.setupWithViewPager(viewPager);
        setTabLayoutIcons();
        return mainView;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    private void setTabLayoutIcons() {
        int[] imagesBilling = new int[]{
                R.drawable.ic_withdrawal,
                R.drawable.ic_deposit,
                R.drawable.ic_balance
        };
        viewPager.setCurrentItem(Utils.PAGER_POSITION_TWO);
        for (int i = 0; i < imagesBilling.length; i++) {
            // Icons go by position: tab 0 gets withdrawal, 1 gets deposit, 2 gets balance.
            // getTabAt returns null for an index with no tab, so the adapter needs at least three
            // pages.
            tabLayout.getTabAt(i).setIcon(imagesBilling[i]);
        }
    }
}
