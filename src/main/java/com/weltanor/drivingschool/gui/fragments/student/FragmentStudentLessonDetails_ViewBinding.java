/*
 * Copies the three text views and the rating bar from the fragment's root into its fields, with no
 * click handling. It uses the same ids as the instructor review binding but has no route button.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

/**
 * Binds the title, comment, evaluation and rating views of FragmentStudentLessonDetails. unbind()
 * nulls them and may run only once.
 */
public class FragmentStudentLessonDetails_ViewBinding implements Unbinder {
  private FragmentStudentLessonDetails target;

  @UiThread
  public FragmentStudentLessonDetails_ViewBinding(FragmentStudentLessonDetails target, View source) {
    this.target = target;

    // Each typed lookup throws at bind time if its id is missing or has another view type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'evaluation'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentLessonDetails target = this.target;
    // Target is cleared before the fields, so a second unbind() throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.comment = null;
    target.evaluation = null;
    target.ratingBar = null;
  }
}
