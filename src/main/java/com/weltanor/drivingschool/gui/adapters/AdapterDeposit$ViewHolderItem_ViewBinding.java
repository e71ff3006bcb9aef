/*
 * Links a deposit row holder to the two text views of its inflated row and clears those links on
 * unbind. The binding keeps a reference to the holder from construction until the single allowed
 * call to unbind.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class AdapterDeposit$ViewHolderItem_ViewBinding implements Unbinder {
  private AdapterDeposit.ViewHolderItem target;

  @UiThread
  public AdapterDeposit$ViewHolderItem_ViewBinding(AdapterDeposit.ViewHolderItem target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to TextView. The quoted
    // field name appears in the error raised when the view is missing or of another type.
    target.userPaid = Utils.findRequiredViewAsType(source, R.id.user_paid, "field 'userPaid'", TextView.class);
    target.userPaidDate = Utils.findRequiredViewAsType(source, R.id.user_paid_date, "field 'userPaidDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterDeposit.ViewHolderItem target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPaid = null;
    target.userPaidDate = null;
  }
}
