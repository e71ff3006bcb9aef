/*
 * Connects a FragmentInstructorLessonStudent to its inflated layout. The constructor looks up four
 * views by id, stores them in the fragment's fields, and sends clicks on the submit button to
 * buttonSubmitClick. unbind undoes both steps and may run only once per binding.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentInstructorLessonStudent_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private FragmentInstructorLessonStudent target;

  /**
   * Holds the submit button so unbind can detach its click listener.
   */
  private View view2131230795;

  @UiThread
  public FragmentInstructorLessonStudent_ViewBinding(final FragmentInstructorLessonStudent target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or the view is not of the given class.
    // The quoted text names the field in that error.
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.input_edit_text, "field 'inputEditText'", EditText.class);
    target.lessonTitle = Utils.findRequiredViewAsType(source, R.id.lesson_title, "field 'lessonTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'buttonSubmitClick'");
    view2131230795 = view;
    // The debouncing listener ignores a second tap that comes before the first click has been
    // posted through, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstructorLessonStudent target = this.target;
    // A second unbind call fails here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEditText = null;
    target.lessonTitle = null;
    target.ratingBar = null;
    target.progressBar = null;

    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
