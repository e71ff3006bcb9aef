/*
 * Wires the schedule fragment's views into its fields and sends three click targets to its handler
 * methods, then undoes all of that in unbind. The constructor looks up each view in the given root
 * and casts it to the field's declared type. It keeps a private reference to every clicked view so
 * that unbind can detach its listener later. unbind may run only once per binding, because a
 * second call finds target already null and throws.
 */
package com.weltanor.drivingschool.gui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alamkanak.weekview.WeekView;
import com.weltanor.drivingschool.R;

public class FragmentSchedule_ViewBinding implements Unbinder {
  private FragmentSchedule target;

  private View dayButtonView;

  private View weekButtonView;

  private View newAppointmentView;

  @UiThread
  public FragmentSchedule_ViewBinding(final FragmentSchedule target, View source) {
    this.target = target;

    View view;
    target.weekView = Utils.findRequiredViewAsType(source, R.id.week_view, "field 'weekView'", WeekView.class);
    view = Utils.findRequiredView(source, R.id.bt_day_view, "field 'btDayView' and method 'onDayButtonClicked'");
    target.btDayView = Utils.castView(view, R.id.bt_day_view, "field 'btDayView'", Button.class);
    dayButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the day button calls onDayButtonClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_week_view, "field 'btWeekView' and method 'onWeekButtonClicked'");
    target.btWeekView = Utils.castView(view, R.id.bt_week_view, "field 'btWeekView'", Button.class);
    weekButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekButtonClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    // If the view is missing or has the wrong class, findRequiredView or castView throws, and the
    // quoted field and method names appear in that error message.
    view = Utils.findRequiredView(source, R.id.iv_new_appointment, "field 'ivNewAppointment' and method 'onNewAppointmentClick'");
    target.ivNewAppointment = Utils.castView(view, R.id.iv_new_appointment, "field 'ivNewAppointment'", ImageView.class);
    newAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewAppointmentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSchedule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a later unbind call fail at the
    // check above.
    this.target = null;

    target.weekView = null;
    target.btDayView = null;
    target.btWeekView = null;
    target.progressBar = null;
    target.ivNewAppointment = null;

    // Listeners are removed through the kept view references, not the fragment fields, because
    // those fields were just set to null.
    dayButtonView.setOnClickListener(null);
    dayButtonView = null;
    weekButtonView.setOnClickListener(null);
    weekButtonView = null;
    newAppointmentView.setOnClickListener(null);
    newAppointmentView = null;
  }
}
