/*
 * Connects FragmentInstructorCreateNewAppointment to its layout. The constructor looks up each
 * annotated view in the source by id and stores it in the fragment's field. It then gives each
 * clickable view a listener that calls the matching fragment method. unbind reverses this: it
 * clears the fragment's fields and removes the listeners, and it may run only once per binding.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentInstructorCreateNewAppointment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private FragmentInstructorCreateNewAppointment target;

  /**
   * These views are kept only so that unbind can remove their click listeners later.
   */
  private View selectDateView;
  private View selectTimeView;
  private View pickupLocationView;
  private View selectStudentView;
  private View appointmentCategoryView;
  private View submitButtonView;

  /**
   * Runs on the UI thread. The target is final so that the click listeners below can call into it.
   */
  @UiThread
  public FragmentInstructorCreateNewAppointment_ViewBinding(
      final FragmentInstructorCreateNewAppointment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type. The quoted text names the field
    // or method in the error raised when it does not.
    target.recyclerViewListOfStudents = Utils.findRequiredViewAsType(source, R.id.recycler_view_list_of_students, "field 'recyclerViewListOfStudents'", RecyclerView.class);
    target.selectStudentList = Utils.findRequiredViewAsType(source, R.id.select_student_list, "field 'selectStudentList'", LinearLayout.class);
    target.selectedDateText = Utils.findRequiredViewAsType(source, R.id.selected_date_text, "field 'selectedDateText'", TextView.class);
    target.selectedTime = Utils.findRequiredViewAsType(source, R.id.selected_time, "field 'selectedTime'", TextView.class);
    target.selectedStudent = Utils.findRequiredViewAsType(source, R.id.selected_student, "field 'selectedStudent'", TextView.class);
    target.tvPickupLocation = Utils.findRequiredViewAsType(source, R.id.tv_pickup_location, "field 'tvPickupLocation'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    target.editTextTimeReminder = Utils.findRequiredViewAsType(source, R.id.reminder_hr_before, "field 'editTextTimeReminder'", EditText.class);
    target.tvLessonCategory = Utils.findRequiredViewAsType(source, R.id.tv_lesson_category, "field 'tvLessonCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_date, "method 'selectDate'");
    selectDateView = view;
    // DebouncingOnClickListener drops a second click that comes right after the first, so one tap
    // cannot open a dialog or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time, "method 'selectTime'");
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_location, "method 'selectLocation'");
    pickupLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_student, "method 'selectStudent'");
    selectStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStudent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appointment_category, "method 'onAppointmentCategoryClicked'");
    appointmentCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointmentCategoryClicked();
      }
    });
    // The submit button is bound last. The fragment's submitButtonClick then handles validation
    // and the server call.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitButtonClick'");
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
    FragmentInstructorCreateNewAppointment target = this.target;
    // A second call to unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // keeps the fragment reachable.
    this.target = null;

    // The fragment's view fields are set to null here. Code that uses them after unbind fails with
    // a NullPointerException.
    target.recyclerViewListOfStudents = null;
    target.selectStudentList = null;
    target.selectedDateText = null;
    target.selectedTime = null;
    target.selectedStudent = null;
    target.tvPickupLocation = null;
    target.progressBar = null;
    target.editTextTimeReminder = null;
    target.tvLessonCategory = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the fragment.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    pickupLocationView.setOnClickListener(null);
    pickupLocationView = null;
    selectStudentView.setOnClickListener(null);
    selectStudentView = null;
    appointmentCategoryView.setOnClickListener(null);
    appointmentCategoryView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
