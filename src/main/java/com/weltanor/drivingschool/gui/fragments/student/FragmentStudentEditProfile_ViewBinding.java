/*
 * Connects FragmentStudentEditProfile to its layout. The constructor fills the seven text fields
 * and the progress overlay, then attaches click listeners that send the submit button to
 * onSubmitClick and the change-password button to onChangePasswordClick. The two clicked views are
 * kept in fields so unbind can detach them after nulling the fragment's view fields; unbind throws
 * if run twice.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentStudentEditProfile_ViewBinding implements Unbinder {
  private FragmentStudentEditProfile target;

  private View view2131624125;

  private View view2131624127;

  @UiThread
  public FragmentStudentEditProfile_ViewBinding(final FragmentStudentEditProfile target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // another class, so a layout change that drops a field fails as soon as the fragment binds.
    target.registrationAddress = Utils.findRequiredViewAsType(source, R.id.registration_address, "field 'registrationAddress'", EditText.class);
    target.registrationZipCode = Utils.findRequiredViewAsType(source, R.id.registration_zip_code, "field 'registrationZipCode'", EditText.class);
    target.registrationCity = Utils.findRequiredViewAsType(source, R.id.registration_city, "field 'registrationCity'", EditText.class);
    target.registrationEmail = Utils.findRequiredViewAsType(source, R.id.registration_email, "field 'registrationEmail'", EditText.class);
    target.registrationFirstName = Utils.findRequiredViewAsType(source, R.id.registration_first_name, "field 'registrationFirstName'", EditText.class);
    target.registrationLastName = Utils.findRequiredViewAsType(source, R.id.registration_last_name, "field 'registrationLastName'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClick'");
    view2131624125 = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a double tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onChangePasswordClick'");
    view2131624127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentEditProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registrationAddress = null;
    target.registrationZipCode = null;
    target.registrationCity = null;
    target.registrationEmail = null;
    target.registrationFirstName = null;
    target.registrationLastName = null;
    target.phoneNumber = null;
    target.progressBar = null;

    // Removing both listeners drops their references to the fragment, which the anonymous classes
    // capture through the final target parameter.
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624127.setOnClickListener(null);
    view2131624127 = null;
  }
}
