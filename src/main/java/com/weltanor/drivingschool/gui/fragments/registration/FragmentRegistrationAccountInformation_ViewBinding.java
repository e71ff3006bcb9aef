/*
 * Binds FragmentRegistrationAccountInformation's annotated fields to views looked up in the given
 * source view, and routes clicks on the instructor row, the canton row and the finish button to
 * the target's handler methods. Each required lookup throws when the id is missing or the view has
 * the wrong type, and the quoted field description goes into that message. The three clickable
 * views are kept so unbind can detach their listeners; unbind nulls the target's view fields and
 * may run only once.
 */
package com.weltanor.drivingschool.gui.fragments.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentRegistrationAccountInformation_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then throws.
   */
  private FragmentRegistrationAccountInformation target;

  private View view2131231095;

  private View view2131231092;

  private View view2131231043;

  @UiThread
  public FragmentRegistrationAccountInformation_ViewBinding(
      final FragmentRegistrationAccountInformation target, View source) {
    this.target = target;

    View view;
    target.usernameRegistration = Utils.findRequiredViewAsType(source, R.id.registration_username, "field 'usernameRegistration'", EditText.class);
    target.passwordRegistration = Utils.findRequiredViewAsType(source, R.id.registration_password, "field 'passwordRegistration'", EditText.class);
    target.passwordConfirmRegistration = Utils.findRequiredViewAsType(source, R.id.registration_password_confirm, "field 'passwordConfirmRegistration'", EditText.class);
    // One view serves both as the llSelectInstructor field and as the click source for
    // onSelectInstructorClick.
    view = Utils.findRequiredView(source, R.id.select_instructor, "field 'llSelectInstructor' and method 'onSelectInstructorClick'");
    target.llSelectInstructor = Utils.castView(view, R.id.select_instructor, "field 'llSelectInstructor'", LinearLayout.class);
    view2131231095 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectInstructorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_canton, "field 'llSelectCanton' and method 'onSelectCantonClick'");
    target.llSelectCanton = Utils.castView(view, R.id.select_canton, "field 'llSelectCanton'", LinearLayout.class);
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCantonClick();
      }
    });
    target.selectInstructorText = Utils.findRequiredViewAsType(source, R.id.selected_instructor, "field 'selectInstructorText'", TextView.class);
    target.selectedCanton = Utils.findRequiredViewAsType(source, R.id.selected_canton_text, "field 'selectedCanton'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_registration, "field 'progressBar'", FrameLayout.class);
    // The finish button has no field on the target; only its click handler is bound, and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.registration_finish, "method 'onRegistrationFinishClick'");
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRegistrationAccountInformation target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's view references.
    target.usernameRegistration = null;
    target.passwordRegistration = null;
    target.passwordConfirmRegistration = null;
    target.llSelectInstructor = null;
    target.llSelectCanton = null;
    target.selectInstructorText = null;
    target.selectedCanton = null;
    target.progressBar = null;

    // Removing the listeners drops the views' references to the target.
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
  }
}
