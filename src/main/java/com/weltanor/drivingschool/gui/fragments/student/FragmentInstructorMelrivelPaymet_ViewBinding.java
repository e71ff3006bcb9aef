/*
 * Binds tvCurrency, cetAmount and the pay button under a given root view to
 * FragmentInstructorMelrivelPaymet. Clicks go to onCurrencyClicked and onPayBtnClick through
 * debouncing listeners. unbind releases the fields and listeners and can succeed only once.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

import faranjit.currency.edittext.CurrencyEditText;

public class FragmentInstructorMelrivelPaymet_ViewBinding implements Unbinder {
  private FragmentInstructorMelrivelPaymet target;

  private View currencyView;
  private View payButtonView;

  @UiThread
  public FragmentInstructorMelrivelPaymet_ViewBinding(final FragmentInstructorMelrivelPaymet target,
      View source) {
    this.target = target;

    View view;
    // The currency view is both a bound field and a click target, so it is looked up once and then
    // cast to TextView. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_currency, "field 'tvCurrency' and method 'onCurrencyClicked'");
    target.tvCurrency = Utils.castView(view, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    currencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrencyClicked();
      }
    });
    target.cetAmount = Utils.findRequiredViewAsType(source, R.id.cet_amount, "field 'cetAmount'", CurrencyEditText.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onPayBtnClick'");
    payButtonView = view;
    // The debouncing listener ignores repeat clicks until the main thread resets it, so a fast
    // double tap starts onPayBtnClick once.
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
    FragmentInstructorMelrivelPaymet target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrency = null;
    target.cetAmount = null;

    // Listeners are detached so the views stop calling into the released fragment.
    currencyView.setOnClickListener(null);
    currencyView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
