/*
 * Connects FreeSlotConfirmationActivity to its layout with Butter Knife: the constructor fills the
 * progressBar field and sends taps on the confirm button to onConfirmFreeSlotClicked, and unbind
 * undoes both.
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

public class FreeSlotConfirmationActivity_ViewBinding implements Unbinder {
  private FreeSlotConfirmationActivity target;

  private View view7f080039;

  @UiThread
  public FreeSlotConfirmationActivity_ViewBinding(FreeSlotConfirmationActivity target) {
    // When given only an activity, the binding searches the whole window's decor view for the
    // bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeSlotConfirmationActivity_ViewBinding(final FreeSlotConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_free_slot_notification, "method 'onConfirmFreeSlotClicked'");
    view7f080039 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps leads to one confirm
    // call rather than several sign-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmFreeSlotClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeSlotConfirmationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    // The button is kept only so that its listener, which holds the activity, can be detached
    // here.
    view7f080039.setOnClickListener(null);
    view7f080039 = null;
  }
}
