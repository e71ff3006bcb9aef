/*
 * Connects FreeSlotAcceptStudentActivity to its layout by looking up the progress bar into the
 * activity's field and routing clicks on the accept button to onAcceptStudentFreeSlotClicked;
 * unbind reverses both.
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

public class FreeSlotAcceptStudentActivity_ViewBinding implements Unbinder {
  private FreeSlotAcceptStudentActivity target;

  /**
   * The accept button, held so unbind can remove its listener.
   */
  private View view2131230774;

  @UiThread
  public FreeSlotAcceptStudentActivity_ViewBinding(FreeSlotAcceptStudentActivity target) {
    // Views are looked up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeSlotAcceptStudentActivity_ViewBinding(final FreeSlotAcceptStudentActivity target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_accept_student_free_slot_notification, "method 'onAcceptStudentFreeSlotClicked'");
    view2131230774 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptStudentFreeSlotClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeSlotAcceptStudentActivity target = this.target;
    // Unbinding twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
