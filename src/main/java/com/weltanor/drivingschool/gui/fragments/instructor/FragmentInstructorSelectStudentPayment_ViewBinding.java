/*
 * Looks up two views in the fragment's root and assigns them to its fields. There are no
 * listeners, so unbind() only has to null those fields.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

/**
 * Binds the student list and the progress bar of FragmentInstructorSelectStudentPayment. unbind()
 * nulls them and may run only once.
 */
public class FragmentInstructorSelectStudentPayment_ViewBinding implements Unbinder {
  private FragmentInstructorSelectStudentPayment target;

  @UiThread
  public FragmentInstructorSelectStudentPayment_ViewBinding(FragmentInstructorSelectStudentPayment target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent or the view isn't a RecyclerView, with the quoted
    // field name in the message.
    target.recyclerViewListOfStudents = Utils.findRequiredViewAsType(source, R.id.recycler_view_list_of_students, "field 'recyclerViewListOfStudents'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstructorSelectStudentPayment target = this.target;
    // Clearing target before the fields makes a repeated unbind() throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewListOfStudents = null;
    target.progressBar = null;
  }
}
