/*
 * Connects FragmentStudentProfile to its inflated layout, and is created by ButterKnife.bind in
 * the fragment's onCreateView. The constructor looks up three text views and five clickable views
 * in source. It assigns the text views to the fragment's fields and attaches click listeners that
 * call the fragment's @OnClick methods. unbind reverses this, clearing the fields and removing the
 * listeners so the views no longer reach the fragment, and it may run only once.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentStudentProfile_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later uses that null to detect a second call.
   */
  private FragmentStudentProfile target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view2131231213;

  private View view2131230860;

  private View view2131230924;

  private View view2131230726;

  private View view2131231142;

  @UiThread
  public FragmentStudentProfile_ViewBinding(final FragmentStudentProfile target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the layout or has the wrong type, and
    // the description string names the field in that error.
    target.userProfileName = Utils.findRequiredViewAsType(source, R.id.user_profile_name, "field 'userProfileName'", TextView.class);
    target.userProfileEmail = Utils.findRequiredViewAsType(source, R.id.user_profile_email, "field 'userProfileEmail'", TextView.class);
    target.userProfilePhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_profile_phone_number, "field 'userProfilePhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_edit_profile_button, "method 'onUserEditClick'");
    view2131231213 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap can't start two transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_license, "method 'onDriverLicenseClick'");
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDriverLicenseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friend_button, "method 'onInviteFriendClick'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInviteFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_button, "method 'onAccountButtonClick'");
    view2131230726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAccountButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.student_instructor, "method 'onInstructorInfosClick'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInstructorInfosClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentProfile target = this.target;
    // A second unbind throws instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProfileName = null;
    target.userProfileEmail = null;
    target.userProfilePhoneNumber = null;

    // Removing each listener drops the reference from the view back to the fragment before the
    // stored view is released.
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230726.setOnClickListener(null);
    view2131230726 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
  }
}
