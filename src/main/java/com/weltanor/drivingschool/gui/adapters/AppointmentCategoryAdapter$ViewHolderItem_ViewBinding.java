/*
 * Connects an appointment category row holder to its row's layout and label, found by id in the
 * inflated view. unbind breaks those links again and may run only once per binding.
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

public class AppointmentCategoryAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private AppointmentCategoryAdapter.ViewHolderItem target;

  @UiThread
  public AppointmentCategoryAdapter$ViewHolderItem_ViewBinding(
      AppointmentCategoryAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's type. The quoted name labels the error
    // raised when the id is absent or the view has the wrong class.
    target.llAppointmentCategory = Utils.findRequiredViewAsType(source, R.id.ll_appointment_category, "field 'llAppointmentCategory'", LinearLayout.class);
    target.tvAppointmentCategory = Utils.findRequiredViewAsType(source, R.id.tv_appointment_category, "field 'tvAppointmentCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentCategoryAdapter.ViewHolderItem target = this.target;
    // target is set to null by the first unbind, so a repeat call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAppointmentCategory = null;
    target.tvAppointmentCategory = null;
  }
}
