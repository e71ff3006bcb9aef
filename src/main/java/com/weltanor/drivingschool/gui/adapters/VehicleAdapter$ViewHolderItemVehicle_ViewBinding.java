/*
 * Connects a VehicleAdapter.ViewHolderItemVehicle to its row view. The constructor looks up the
 * row container and the model-name and registration text views by id and stores them in the
 * holder's three fields. unbind nulls all three fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class VehicleAdapter$ViewHolderItemVehicle_ViewBinding implements Unbinder {
  private VehicleAdapter.ViewHolderItemVehicle target;

  @UiThread
  public VehicleAdapter$ViewHolderItemVehicle_ViewBinding(
      VehicleAdapter.ViewHolderItemVehicle target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type. The row layout
    // therefore needs vehicle_holder as a LinearLayout, and vehilce_model_text and
    // vehicle_registration_number_text as TextViews.
    target.vehicleHolder = Utils.findRequiredViewAsType(source, R.id.vehicle_holder, "field 'vehicleHolder'", LinearLayout.class);
    target.vehicleModelText = Utils.findRequiredViewAsType(source, R.id.vehilce_model_text, "field 'vehicleModelText'", TextView.class);
    target.vehicleRegistrationNumberText = Utils.findRequiredViewAsType(source, R.id.vehicle_registration_number_text, "field 'vehicleRegistrationNumberText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAdapter.ViewHolderItemVehicle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleHolder = null;
    target.vehicleModelText = null;
    target.vehicleRegistrationNumberText = null;
  }
}
