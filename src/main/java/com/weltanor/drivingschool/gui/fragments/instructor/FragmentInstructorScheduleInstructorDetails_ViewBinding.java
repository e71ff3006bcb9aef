/*
 * Connects the instructor schedule-details fragment's fields to views in a given root view, and
 * routes clicks on five views to the fragment's handler methods. The constructor looks up each
 * view by resource id and stores text, layout and button references straight into the target's
 * fields. It also keeps its own references to the five clickable views so their listeners can be
 * removed later. unbind reverses this: it clears the target reference, nulls the fragment's view
 * fields, then detaches and drops each listener. The constructor is marked to run on the UI
 * thread, and a binding can be unbound only once.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentInstructorScheduleInstructorDetails_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and a second unbind call detects that null.
   */
  private FragmentInstructorScheduleInstructorDetails target;

  /**
   * Kept apart from the fragment's button field so that unbind can still reach the view to remove
   * its listener after that field is nulled.
   */
  private View btnFinishLessonView;

  private View btnStudentAttendRequestView;

  private View btnStartLessonView;

  private View studentInformationBtnView;

  private View callStudentBtnView;

  @UiThread
  public FragmentInstructorScheduleInstructorDetails_ViewBinding(
      final FragmentInstructorScheduleInstructorDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is not found under source
    // or the view is not of the given class. A layout mismatch therefore fails here rather than as
    // a later null.
    target.dateLesson = Utils.findRequiredViewAsType(source, R.id.date_lesson, "field 'dateLesson'", TextView.class);
    target.timeLesson = Utils.findRequiredViewAsType(source, R.id.time_lesson, "field 'timeLesson'", TextView.class);
    target.pickupLocation = Utils.findRequiredViewAsType(source, R.id.address_lesson,
        "field 'pickupLocation'", TextView.class);
    target.studentName =
        Utils.findRequiredViewAsType(source, R.id.student_name_lesson, "field 'studentName'", TextView.class);
    // Found as a plain View first so the same instance can be both cast into the fragment field
    // and given a click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_finish_lesson,
        "field 'btnFinishLesson' and method 'onFinishBtnClick'");
    target.btnFinishLesson = Utils.castView(view, R.id.btn_finish_lesson, "field 'btnFinishLesson'", Button.class);
    btnFinishLessonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // this one, so rapid taps call onFinishBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFinishBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_student_attend_request,
        "field 'btnStudentAttendRequests' and method 'onStudentAttendRequestButtonClicked'");
    target.btnStudentAttendRequests = Utils.castView(view, R.id.btn_student_attend_request, "field 'btnStudentAttendRequests'", Button.class);
    btnStudentAttendRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStudentAttendRequestButtonClicked();
      }
    });
    target.lessonStatusHolder = Utils.findRequiredViewAsType(source, R.id.lesson_status_holder, "field 'lessonStatusHolder'", RelativeLayout.class);
    target.statusText =Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_lesson,
        "field 'btnStartLesson' and method 'onBtnLessonStart'");
    target.btnStartLesson = Utils.castView(view, R.id.btn_start_lesson, "field 'btnStartLesson'", Button.class);
    btnStartLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnLessonStart();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    // Only a listener is bound here; the fragment has no field for this view, so unbind has no
    // target field to null for it.
    view = Utils.findRequiredView(source, R.id.relative_student_info, "method 'onStudentInformationsBtnClick'");
    studentInformationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStudentInformationsBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_student, "method 'onCallStudentBtnClick'");
    callStudentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCallStudentBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstructorScheduleInstructorDetails target = this.target;
    // A second call finds the target already null and throws instead of passing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; this null is what the check above relies on.
    this.target = null;

    target.dateLesson = null;
    target.timeLesson = null;
    target.pickupLocation = null;
    target.studentName = null;
    target.btnFinishLesson = null;
    target.btnStudentAttendRequests = null;
    target.lessonStatusHolder = null;
    target.statusText = null;
    target.btnStartLesson = null;
    target.progressBar = null;

    // Removing the listeners matters because each anonymous listener captures the fragment and
    // would otherwise keep it reachable from the views.
    btnFinishLessonView.setOnClickListener(null);
    btnFinishLessonView = null;
    btnStudentAttendRequestView.setOnClickListener(null);
    btnStudentAttendRequestView = null;
    btnStartLessonView.setOnClickListener(null);
    btnStartLessonView = null;
    studentInformationBtnView.setOnClickListener(null);
    studentInformationBtnView = null;
    callStudentBtnView.setOnClickListener(null);
    callStudentBtnView = null;
  }
}
