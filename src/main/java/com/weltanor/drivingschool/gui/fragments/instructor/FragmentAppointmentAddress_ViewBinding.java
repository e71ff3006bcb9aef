/*
 * Binds the address fragment's five text fields and its select button by view id, and undoes that
 * binding in unbind. The constructor assigns each field from the given root and throws if a view
 * is missing or has another class. Clicks on the select button, which has no field of its own, are
 * sent to onAddressSelectedClickButton. The button view is kept privately because nothing else
 * refers to it.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentAppointmentAddress_ViewBinding implements Unbinder {
  private FragmentAppointmentAddress target;

  private View addressSelectView;

  @UiThread
  public FragmentAppointmentAddress_ViewBinding(final FragmentAppointmentAddress target,
      View source) {
    this.target = target;

    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTextView'", TextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryTextView'", TextView.class);
    target.streetNameTextView = Utils.findRequiredViewAsType(source, R.id.address, "field 'streetNameTextView'", TextView.class);
    target.registrationPostCode = Utils.findRequiredViewAsType(source, R.id.registration_zip_code, "field 'registrationPostCode'", EditText.class);
    target.registrationBuildingNumber = Utils.findRequiredViewAsType(source, R.id.registration_building_number, "field 'registrationBuildingNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.registration_address_select, "method 'onAddressSelectedClickButton'");
    addressSelectView = view;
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
    FragmentAppointmentAddress target = this.target;
    // A second unbind call throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTextView = null;
    target.countryTextView = null;
    target.streetNameTextView = null;
    target.registrationPostCode = null;
    target.registrationBuildingNumber = null;

    // Removing the listener lets the button drop its reference to the fragment.
    addressSelectView.setOnClickListener(null);
    addressSelectView = null;
  }
}
