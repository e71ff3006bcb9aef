/*
 * Binds the cash payment fragment's amount field, spinner and progress overlay by view id. Clicks
 * on the pay button reach onPayBtnClick through a debouncing listener, so a quick double tap calls
 * it once. unbind clears those fields and the button listener, and it throws if called a second
 * time.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

import faranjit.currency.edittext.CurrencyEditText;

public class FragmentInstructorCashPayment_ViewBinding implements Unbinder {
  private FragmentInstructorCashPayment target;

  private View payBtnView;

  @UiThread
  public FragmentInstructorCashPayment_ViewBinding(final FragmentInstructorCashPayment target,
      View source) {
    this.target = target;

    View view;
    target.cetAmount = Utils.findRequiredViewAsType(source, R.id.cet_amount, "field 'cetAmount'", CurrencyEditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onPayBtnClick'");
    // Kept only so unbind can reach the button, which has no field in the fragment.
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstructorCashPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind call fails the null check above.
    this.target = null;

    target.cetAmount = null;
    target.spinner = null;
    target.progressBar = null;

    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
