/*
 * Binds FragmentStudentInstructorInfo's three instructor text views and progress overlay from the
 * layout, and sends clicks on the call button to callInstructorBtn. unbind nulls those fields and
 * detaches the listener, and throws IllegalStateException if the bindings were already cleared.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentStudentInstructorInfo_ViewBinding implements Unbinder {
  private FragmentStudentInstructorInfo target;

  /**
   * Holds the call button so unbind can remove its listener.
   */
  private View view2131624193;

  @UiThread
  public FragmentStudentInstructorInfo_ViewBinding(final FragmentStudentInstructorInfo target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is not found in source or the view is not
    // of the requested class.
    target.instructorProfileName = Utils.findRequiredViewAsType(source, R.id.instructor_profile_name, "field 'instructorProfileName'", TextView.class);
    target.instructorProfileEmail = Utils.findRequiredViewAsType(source, R.id.instructor_profile_email, "field 'instructorProfileEmail'", TextView.class);
    target.instructorProfilePhone = Utils.findRequiredViewAsType(source, R.id.user_profile_phone_number, "field 'instructorProfilePhone'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.call_instructor_btn, "method 'callInstructorBtn'");
    view2131624193 = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so a quick double tap starts one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callInstructorBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentInstructorInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructorProfileName = null;
    target.instructorProfileEmail = null;
    target.instructorProfilePhone = null;
    target.progressBar = null;

    view2131624193.setOnClickListener(null);
    view2131624193 = null;
  }
}
