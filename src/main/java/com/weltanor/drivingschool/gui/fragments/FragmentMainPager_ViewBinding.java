/*
 * Stores the pager and the tab layout, both found by id in the fragment's view, into the
 * fragment's fields, with no click handlers.
 */
package com.weltanor.drivingschool.gui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.gui.custom.NonSwipeableViewPager;

/**
 * Binds the pager and its tabs of FragmentMainPager. unbind() nulls them and may run only once.
 */
public class FragmentMainPager_ViewBinding implements Unbinder {
  private FragmentMainPager target;

  @UiThread
  public FragmentMainPager_ViewBinding(FragmentMainPager target, View source) {
    this.target = target;

    // The typed lookup fails at bind time if vpPager is absent or is not a NonSwipeableViewPager,
    // instead of failing later at first use.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMainPager target = this.target;
    // Target is cleared before the fields, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
