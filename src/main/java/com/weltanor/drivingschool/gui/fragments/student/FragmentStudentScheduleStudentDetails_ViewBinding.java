/*
 * Connects FragmentStudentScheduleStudentDetails to its inflated layout. The constructor looks up
 * each required view in the source view, assigns it to the fragment's fields and attaches click
 * listeners that forward to the fragment's handler methods. unbind reverses this by clearing the
 * fields and listeners, and it may be called only once.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentStudentScheduleStudentDetails_ViewBinding implements Unbinder {
  private FragmentStudentScheduleStudentDetails target;

  /**
   * view2131230800, view2131230788 and view2131230796 keep the clickable views so that unbind can
   * remove their listeners.
   */
  private View view2131230800;

  private View view2131230788;

  private View view2131230796;

  /**
   * Must run on the UI thread; findRequiredViewAsType throws if a view is missing from source or
   * has another type, so a layout that drops one of these ids fails here rather than later.
   */
  @UiThread
  public FragmentStudentScheduleStudentDetails_ViewBinding(final FragmentStudentScheduleStudentDetails target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewLessonsDetails = Utils.findRequiredViewAsType(source, R.id.recycler_lessons_details, "field 'recyclerViewLessonsDetails'", RecyclerView.class);
    target.lessonDate = Utils.findRequiredViewAsType(source, R.id.lesson_date, "field 'lessonDate'", TextView.class);
    target.lessonTime = Utils.findRequiredViewAsType(source, R.id.lesson_time, "field 'lessonTime'", TextView.class);
    target.lessonPickupLocation = Utils.findRequiredViewAsType(source, R.id.lesson_pickup_location, "field 'lessonPickupLocation'", TextView.class);
    target.lessonInstructor = Utils.findRequiredViewAsType(source, R.id.lesson_instructor, "field 'lessonInstructor'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    target.lessonDetailsHolder = Utils.findRequiredViewAsType(source, R.id.lesson_details_holder, "field 'lessonDetailsHolder'", RelativeLayout.class);
    // The cancel button is both a bound field and a click target, so it is first found as a plain
    // View and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.cancel_lesson_button, "field 'cancelLessonButton' and method 'onCancelButtonClicked'");
    target.cancelLessonButton = Utils.castView(view, R.id.cancel_lesson_button, "field 'cancelLessonButton'", LinearLayout.class);
    view2131230800 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow the first too closely,
    // which limits repeated cancel requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lesson_route, "field 'btnLessonRoute' and method 'onLessonRouteBtnClick'");
    target.btnLessonRoute = Utils.castView(view, R.id.btn_lesson_route, "field 'btnLessonRoute'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonRouteBtnClick();
      }
    });
    // The call button has a handler but no field, so it is found without being cast.
    view = Utils.findRequiredView(source, R.id.call_instructor_btn, "method 'onCallInstructorClick'");
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallInstructorClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentScheduleStudentDetails target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLessonsDetails = null;
    target.lessonDate = null;
    target.lessonTime = null;
    target.lessonPickupLocation = null;
    target.lessonInstructor = null;
    target.progressBar = null;
    target.lessonDetailsHolder = null;
    target.cancelLessonButton = null;
    target.btnLessonRoute = null;

    // The listeners are removed so the views no longer hold references back to the fragment.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
  }
}
