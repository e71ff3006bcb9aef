/*
 * Binds the discount fragment's amount field, two spinners and progress overlay from a root view,
 * and routes clicks on the pay button to onPayBtnClick. The constructor is marked to run on the UI
 * thread. unbind clears the target, nulls the fragment's four view fields and removes the button
 * listener, and it throws if called a second time.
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

public class FragmentInstructorStudentDiscounts_ViewBinding implements Unbinder {
  private FragmentInstructorStudentDiscounts target;

  /**
   * The pay button has no field on the fragment, so this reference is how unbind reaches it to
   * remove the listener.
   */
  private View payStudentDiscountBtnView;

  @UiThread
  public FragmentInstructorStudentDiscounts_ViewBinding(
      final FragmentInstructorStudentDiscounts target, View source) {
    this.target = target;

    View view;
    target.cetAmount = Utils.findRequiredViewAsType(source, R.id.cet_amount, "field 'cetAmount'", CurrencyEditText.class);
    target.spinnerStudentsDiscountOption = Utils.findRequiredViewAsType(source, R.id.spinner_student_discount_option, "field 'spinnerStudentsDiscountOption'", Spinner.class);
    target.spinnerStudentsDiscount = Utils.findRequiredViewAsType(source, R.id.spinner_student_discount, "field 'spinnerStudentsDiscount'", Spinner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_student_discount_btn, "method 'onPayBtnClick'");
    payStudentDiscountBtnView = view;
    // Further clicks are ignored until the main thread re-enables the listener, so rapid taps send
    // one discount request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstructorStudentDiscounts target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetAmount = null;
    target.spinnerStudentsDiscountOption = null;
    target.spinnerStudentsDiscount = null;
    target.progressBar = null;

    payStudentDiscountBtnView.setOnClickListener(null);
    payStudentDiscountBtnView = null;
  }
}
