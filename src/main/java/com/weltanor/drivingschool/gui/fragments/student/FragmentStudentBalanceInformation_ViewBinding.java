/*
 * Wires a FragmentStudentBalanceInformation to its inflated layout. The constructor looks up the
 * three balance text views and the progress overlay and assigns them into the fragment's fields,
 * then routes clicks on the PDF report view to onPdfReportClick. unbind reverses all of this and
 * may run only once per instance.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentStudentBalanceInformation_ViewBinding implements Unbinder {
  private FragmentStudentBalanceInformation target;

  /**
   * Kept so unbind can detach the click listener from the PDF report view.
   */
  private View view2131624135;

  @UiThread
  public FragmentStudentBalanceInformation_ViewBinding(final FragmentStudentBalanceInformation target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the given class; the quoted text names the field in that message.
    target.currentBalance = Utils.findRequiredViewAsType(source, R.id.current_bilance, "field 'currentBalance'", TextView.class);
    target.userWithdrawal = Utils.findRequiredViewAsType(source, R.id.user_withdrawal, "field 'userWithdrawal'", TextView.class);
    target.userDeposit = Utils.findRequiredViewAsType(source, R.id.user_deposit, "field 'userDeposit'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pdf_report, "method 'onPdfReportClick'");
    view2131624135 = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap requests the report once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPdfReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentBalanceInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentBalance = null;
    target.userWithdrawal = null;
    target.userDeposit = null;
    target.progressBar = null;

    // Clearing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it alive.
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
  }
}
