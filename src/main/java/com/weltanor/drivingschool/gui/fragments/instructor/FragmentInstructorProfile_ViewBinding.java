/*
 * Connects a FragmentInstructorProfile to its layout. Three text views and the progress overlay
 * are looked up by id and stored in the fragment's fields. Four clickable views each get a
 * debouncing listener that calls one of the fragment's click handlers. Each clickable view is kept
 * in its own field so that unbind can remove its listener. unbind also sets the fragment's view
 * fields to null and throws if it is called a second time.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentInstructorProfile_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is the test for bindings that were already cleared.
   */
  private FragmentInstructorProfile target;

  private View view2131230916;

  private View view2131230923;

  private View view2131231066;

  private View view2131231062;

  @UiThread
  public FragmentInstructorProfile_ViewBinding(final FragmentInstructorProfile target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class. The quoted text
    // names the member in that error.
    target.instructorProfileName = Utils.findRequiredViewAsType(source, R.id.instructor_profile_name, "field 'instructorProfileName'", TextView.class);
    target.instructorProfileEmail = Utils.findRequiredViewAsType(source, R.id.instructor_profile_email, "field 'instructorProfileEmail'", TextView.class);
    target.instructorProfilePhoneNumber = Utils.findRequiredViewAsType(source, R.id.instructor_profile_phone_number, "field 'instructorProfilePhoneNumber'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    // The local variable view is reused for every clickable lookup. Each result is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.instructor_driving_licence_validation, "method 'onInstructorDrivingLicenceValidationButtonClicked'");
    view2131230916 = view;
    // The debouncing listener drops a tap that arrives before the previous click has been posted
    // through, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstructorDrivingLicenceValidationButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.instructor_student_pay_cache, "method 'onInstructorStudentButtonClicked'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstructorStudentButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_welcome_screen, "method 'onWelcomeButtonClicked'");
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWelcomeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructor_melrivel_payment, "method 'onMelrivelPaymentClick'");
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMelrivelPaymentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstructorProfile target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructorProfileName = null;
    target.instructorProfileEmail = null;
    target.instructorProfilePhoneNumber = null;
    target.progressBar = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // to the fragment.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
  }
}
