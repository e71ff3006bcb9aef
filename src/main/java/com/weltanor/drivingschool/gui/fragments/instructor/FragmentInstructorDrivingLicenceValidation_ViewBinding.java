/*
 * Connects the licence-validation fragment to its layout. The constructor looks up the image and
 * progress views by id and stores them in the fragment's package-visible fields. It also attaches
 * a debouncing click listener to the validate button that calls validateDrivingLicence. unbind
 * reverses this once, nulling the fields and removing the listener; a second call throws
 * IllegalStateException.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentInstructorDrivingLicenceValidation_ViewBinding implements Unbinder {
  private FragmentInstructorDrivingLicenceValidation target;

  /**
   * The validate button, kept so unbind can detach its click listener.
   */
  private View view2131230915;

  @UiThread
  public FragmentInstructorDrivingLicenceValidation_ViewBinding(
      final FragmentInstructorDrivingLicenceValidation target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another class.
    target.drivingLicenceImage = Utils.findRequiredViewAsType(source, R.id.drivingLicenceImage, "field 'drivingLicenceImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.instructorValidateButton, "method 'validateDrivingLicence'");
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateDrivingLicence();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstructorDrivingLicenceValidation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drivingLicenceImage = null;
    target.progressBar = null;

    // Clearing the listener drops the anonymous listener's reference to target.
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}
