/*
 * Copies two views from the fragment's root into its fields with typed lookups that throw at bind
 * time on a missing id or wrong type. unbind() clears the target and then both fields.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

/**
 * Binds the deposit list and the progress bar of FragmentStudentDeposit. unbind() nulls them and
 * may run only once.
 */
public class FragmentStudentDeposit_ViewBinding implements Unbinder {
  private FragmentStudentDeposit target;

  @UiThread
  public FragmentStudentDeposit_ViewBinding(FragmentStudentDeposit target, View source) {
    this.target = target;

    // The field recyclerViewBilling is bound to the id recycler_view_debt, so renaming either side
    // must keep this pairing.
    target.recyclerViewBilling = Utils.findRequiredViewAsType(source, R.id.recycler_view_debt, "field 'recyclerViewBilling'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentDeposit target = this.target;
    // Throws on a repeated call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBilling = null;
    target.progressBar = null;
  }
}
