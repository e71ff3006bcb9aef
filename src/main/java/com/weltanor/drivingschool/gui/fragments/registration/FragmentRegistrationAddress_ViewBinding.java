/*
 * Wires a FragmentRegistrationAddress instance to its layout. The constructor looks up the city,
 * country and street text views and the post code and building number inputs in the given source
 * view, and stores them in the fragment's fields. It then routes clicks on the address-selection
 * view to onAddressSelectedClickButton. unbind reverses this, and a second call throws
 * IllegalStateException because the first call clears target.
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

public class FragmentRegistrationAddress_ViewBinding implements Unbinder {
  private FragmentRegistrationAddress target;

  /**
   * Kept so unbind can detach the click listener, since none of the target's fields reaches this
   * view.
   */
  private View registrationAddressSelectView;

  @UiThread
  public FragmentRegistrationAddress_ViewBinding(final FragmentRegistrationAddress target,
      View source) {
    this.target = target;

    View view;
    target.cityTextView =
        Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTextView'", TextView.class);
    target.countryTextView =
        Utils.findRequiredViewAsType(source, R.id.country, "field 'countryTextView'",
            TextView.class);
    target.streetNameTextView =
        Utils.findRequiredViewAsType(source, R.id.address, "field 'streetNameTextView'",
            TextView.class);
    target.registrationPostCode =
        Utils.findRequiredViewAsType(source, R.id.registration_zip_code, "field 'registrationPostCode'",
            EditText.class);
    target.registrationBuildingNumber =
        Utils.findRequiredViewAsType(source, R.id.registration_building_number, "field 'registrationBuildingNumber'",
            EditText.class);
    // This is a required lookup: if the layout lacks R.id.address_selected, ButterKnife throws,
    // and the message names the handler method.
    view =
        Utils.findRequiredView(source, R.id.address_selected, "method 'onAddressSelectedClickButton'");
    registrationAddressSelectView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressSelectedClickButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRegistrationAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views are released makes any repeat call fail fast at the null
    // check above.
    this.target = null;

    target.cityTextView = null;
    target.countryTextView = null;
    target.streetNameTextView = null;
    target.registrationPostCode = null;
    target.registrationBuildingNumber = null;

    registrationAddressSelectView.setOnClickListener(null);
    registrationAddressSelectView = null;
  }
}
