/*
 * Connects a UserBillingAdapter.ViewHolderItem to its row view. The constructor finds the amount
 * and date text views by id and stores them in the holder's two fields. unbind nulls both fields
 * and the stored target, so calling unbind twice throws IllegalStateException.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class UserBillingAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private UserBillingAdapter.ViewHolderItem target;

  @UiThread
  public UserBillingAdapter$ViewHolderItem_ViewBinding(UserBillingAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view there is not a
    // TextView.
    target.userPaid = Utils.findRequiredViewAsType(source, R.id.user_paid, "field 'userPaid'", TextView.class);
    target.userPaidDate = Utils.findRequiredViewAsType(source, R.id.user_paid_date, "field 'userPaidDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBillingAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPaid = null;
    target.userPaidDate = null;
  }
}
