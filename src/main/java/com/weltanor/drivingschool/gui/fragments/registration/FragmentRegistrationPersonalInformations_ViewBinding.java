/*
 * Connects FragmentRegistrationPersonalInformations to its inflated layout. The constructor finds
 * the five text inputs and the birth date label by id and assigns them to the fragment's fields.
 * It routes clicks on the date picker view to onSelectDateClick and clicks on the next view to
 * onRegistrationInfosClick. unbind nulls those fields and removes both listeners, and it clears
 * target first so a second call throws.
 */
package com.weltanor.drivingschool.gui.fragments.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentRegistrationPersonalInformations_ViewBinding implements Unbinder {
  private FragmentRegistrationPersonalInformations target;

  /**
   * Both click views are held here because the fragment has no field for them, and unbind needs
   * them to remove the listeners.
   */
  private View selectDateView;

  private View registrationInfosNextView;

  @UiThread
  public FragmentRegistrationPersonalInformations_ViewBinding(
      final FragmentRegistrationPersonalInformations target, View source) {
    this.target = target;

    // Reused for the two click views in turn; each is saved to its own field before the variable
    // is overwritten.
    View view;
    target.editTextFirstName =
        Utils.findRequiredViewAsType(source, R.id.registration_first_name, "field 'editTextFirstName'",
            EditText.class);
    target.editTextLastName =
        Utils.findRequiredViewAsType(source, R.id.registration_last_name, "field 'editTextLastName'",
            EditText.class);
    target.editTextRegistrationEmail =
        Utils.findRequiredViewAsType(source, R.id.registration_email, "field 'editTextRegistrationEmail'",
            EditText.class);
    target.editPhoneNumber =
        Utils.findRequiredViewAsType(source, R.id.registration_phone_number, "field 'editPhoneNumber'",
            EditText.class);
    target.selectDateText =
        Utils.findRequiredViewAsType(source, R.id.selected_date_text, "field 'selectDateText'", TextView.class);
    target.registrationUserProffesion =
        Utils.findRequiredViewAsType(source, R.id.registration_user_proffesion, "field 'registrationUserProffesion'",
            EditText.class);
    // This is a required lookup: a missing id throws, and the message names the handler method.
    view = Utils.findRequiredView(source, R.id.select_date, "method 'onSelectDateClick'");
    selectDateView = view;
    // Debounced so that a quick double tap on the picker opens one dialog instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDateClick();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.registration_infos_next, "method 'onRegistrationInfosClick'");
    registrationInfosNextView = view;
    // The same debouncing keeps a double tap from running validation and the step change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationInfosClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRegistrationPersonalInformations target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views are cleared means a repeat unbind stops at the check above.
    this.target = null;

    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.editTextRegistrationEmail = null;
    target.editPhoneNumber = null;
    target.selectDateText = null;
    target.registrationUserProffesion = null;

    selectDateView.setOnClickListener(null);
    selectDateView = null;
    registrationInfosNextView.setOnClickListener(null);
    registrationInfosNextView = null;
  }
}
