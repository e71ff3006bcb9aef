/*
 * Connects AttendValidationActivity to its layout: it looks up the progress bar into the
 * activity's field and routes clicks on the confirm button to onConfirmAttendanceClicked, and
 * unbind undoes both.
 */
package com.weltanor.drivingschool.gui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class AttendValidationActivity_ViewBinding implements Unbinder {
  private AttendValidationActivity target;

  /**
   * The confirm button, kept so unbind can detach its click listener.
   */
  private View view2131230776;

  @UiThread
  public AttendValidationActivity_ViewBinding(AttendValidationActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendValidationActivity_ViewBinding(final AttendValidationActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_attendance, "method 'onConfirmAttendanceClicked'");
    view2131230776 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmAttendanceClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendValidationActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    view2131230776.setOnClickListener(null);
    view2131230776 = null;
  }
}
