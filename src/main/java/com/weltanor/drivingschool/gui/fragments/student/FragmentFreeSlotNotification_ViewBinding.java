/*
 * Connects FragmentFreeSlotNotification's annotated fields and click methods to the views under a
 * given root view, and undoes that on unbind. The constructor looks up each required view by id
 * and assigns it to the fragment. It then puts debouncing listeners on the two clickable views,
 * which call selectResponseUntil and submitButtonClick. unbind clears the fragment's fields and
 * those listeners, and can succeed only once.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentFreeSlotNotification_ViewBinding implements Unbinder {
  private FragmentFreeSlotNotification target;

  /**
   * These views are kept only so unbind can remove their click listeners, since the fragment holds
   * no fields for them.
   */
  private View responseUntilView;
  private View submitButtonView;

  @UiThread
  public FragmentFreeSlotNotification_ViewBinding(final FragmentFreeSlotNotification target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string names the field in that error.
    target.selectedDateText = Utils.findRequiredViewAsType(source, R.id.selected_date_text, "field 'selectedDateText'", TextView.class);
    target.selectedTime = Utils.findRequiredViewAsType(source, R.id.selected_time, "field 'selectedTime'", TextView.class);
    target.tvResponseUntil = Utils.findRequiredViewAsType(source, R.id.tv_response_until, "field 'tvResponseUntil'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    target.editMessageToSend = Utils.findRequiredViewAsType(source, R.id.message_to_send, "field 'editMessageToSend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.response_until, "method 'selectResponseUntil'");
    responseUntilView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has reset it, so a
    // quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectResponseUntil();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button_free_slot, "method 'submitButtonClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFreeSlotNotification target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedDateText = null;
    target.selectedTime = null;
    target.tvResponseUntil = null;
    target.progressBar = null;
    target.editMessageToSend = null;

    // Listeners are removed so the views no longer call into the released fragment.
    responseUntilView.setOnClickListener(null);
    responseUntilView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
