/*
 * Fills four display fields and one button field of the review fragment from the source view.
 * Debounced clicks on the route button go to onCheckRouteClick. The button's view is kept
 * separately so unbind() can remove its listener after nulling the fragment's fields.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

/**
 * Binds the lesson detail views and the route button click of
 * FragmentInstructorStudentLessonDetailReview. unbind() undoes every assignment and may run only
 * once.
 */
public class FragmentInstructorStudentLessonDetailReview_ViewBinding implements Unbinder {
  private FragmentInstructorStudentLessonDetailReview target;

  /**
   * The same view as target.checkRide, held here because unbind() nulls the fragment's field
   * before detaching the listener.
   */
  private View checkRouteView;

  @UiThread
  public FragmentInstructorStudentLessonDetailReview_ViewBinding(final FragmentInstructorStudentLessonDetailReview target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'evaluation'", TextView.class);
    // The id check_route is bound to the field checkRide. One lookup serves both the field and the
    // click, and castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.check_route, "field 'checkRide' and method 'onCheckRouteClick'");
    target.checkRide = Utils.castView(view, R.id.check_route, "field 'checkRide'", Button.class);
    checkRouteView = view;
    // The debouncing listener ignores further taps until the current click has been posted
    // through, so a double tap opens the route once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckRouteClick();
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstructorStudentLessonDetailReview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.comment = null;
    target.evaluation = null;
    target.checkRide = null;
    target.ratingBar = null;

    // Removing the listener drops the view's hold on the fragment through the anonymous class.
    checkRouteView.setOnClickListener(null);
    checkRouteView = null;
  }
}
