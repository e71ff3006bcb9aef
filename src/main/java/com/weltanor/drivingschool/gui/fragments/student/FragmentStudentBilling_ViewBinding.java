/*
 * Binds FragmentStudentBilling's pager and tab strip from the inflated layout and clears them
 * again in unbind, which throws if called a second time.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentStudentBilling_ViewBinding implements Unbinder {
  private FragmentStudentBilling target;

  @UiThread
  public FragmentStudentBilling_ViewBinding(FragmentStudentBilling target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the found view
    // is not of the requested class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpPagerBilling, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs_billing, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentBilling target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
