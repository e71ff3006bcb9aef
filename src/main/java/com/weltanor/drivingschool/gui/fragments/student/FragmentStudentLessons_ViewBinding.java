/*
 * Copies the lesson list and the progress bar from the fragment's root into its fields, with no
 * listeners. unbind() clears the target and then both fields.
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
 * Binds the lesson list and the progress bar of FragmentStudentLessons. unbind() nulls them and
 * may run only once.
 */
public class FragmentStudentLessons_ViewBinding implements Unbinder {
  private FragmentStudentLessons target;

  @UiThread
  public FragmentStudentLessons_ViewBinding(FragmentStudentLessons target, View source) {
    this.target = target;

    // The typed lookup throws at bind time if the layout lacks this id or holds a different view
    // type there.
    target.recyclerViewListLessons = Utils.findRequiredViewAsType(source, R.id.recycler_view_list_lessons, "field 'recyclerViewListLessons'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentLessons target = this.target;
    // A second unbind() finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewListLessons = null;
    target.progressBar = null;
  }
}
