/*
 * Connects the finish-lesson fragment to its layout. The constructor finds six views by id and
 * stores them in the fragment's fields. It then gives the vehicle row and the finish button
 * debouncing click listeners that call onVehicleLayoutClick and onFinishRideButtonClick. Both
 * clickable views are kept in fields so unbind can later remove their listeners. unbind may run
 * once; it nulls every field and listener, and a second call throws IllegalStateException.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentInstructorFinishLesson_ViewBinding implements Unbinder {
  private FragmentInstructorFinishLesson target;

  /**
   * The vehicle selection row, held so unbind can clear its listener.
   */
  private View view2131231099;

  /**
   * The finish button, held so unbind can clear its listener.
   */
  private View view2131230884;

  @UiThread
  public FragmentInstructorFinishLesson_ViewBinding(final FragmentInstructorFinishLesson target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another class, and
    // the message names the field.
    target.commentLessonRide = Utils.findRequiredViewAsType(source, R.id.comment_lesson_ride, "field 'commentLessonRide'", EditText.class);
    target.isUserPassed = Utils.findRequiredViewAsType(source, R.id.is_usser_passed, "field 'isUserPassed'", SwitchCompat.class);
    target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.lesson_details_recycler, "field 'recyclerViewDetails'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_login, "field 'progressBar'", FrameLayout.class);
    target.endDistance = Utils.findRequiredViewAsType(source, R.id.end_distance, "field 'endDistance'", EditText.class);
    target.selectVehicleTextPos = Utils.findRequiredViewAsType(source, R.id.select_vehicle_text_pos, "field 'selectVehicleTextPos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_vehicle_from_list, "method 'onVehicleLayoutClick'");
    view2131231099 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_ride, "method 'onFinishRideButtonClick'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishRideButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstructorFinishLesson target = this.target;
    // Clearing target first makes this guard trip on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLessonRide = null;
    target.isUserPassed = null;
    target.recyclerViewDetails = null;
    target.progressBar = null;
    target.endDistance = null;
    target.selectVehicleTextPos = null;

    // Removing both listeners drops their references to the fragment.
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
  }
}
