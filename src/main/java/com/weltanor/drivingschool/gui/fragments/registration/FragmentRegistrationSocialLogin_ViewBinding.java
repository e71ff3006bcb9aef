/*
 * Hooks clicks on the login_social_try view of a FragmentRegistrationSocialLogin to its
 * onLoginSocialButtonClick through a debouncing listener, and keeps the view so unbind can remove
 * the listener; a second unbind throws.
 */
package com.weltanor.drivingschool.gui.fragments.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentRegistrationSocialLogin_ViewBinding implements Unbinder {
  private FragmentRegistrationSocialLogin target;

  private View loginSocialTryView;

  @UiThread
  public FragmentRegistrationSocialLogin_ViewBinding(final FragmentRegistrationSocialLogin target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the required lookup throws an exception that names the handler.
    view =
        Utils.findRequiredView(source, R.id.login_social_try, "method 'onLoginSocialButtonClick'");
    loginSocialTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginSocialButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRegistrationSocialLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as used, which the null check above enforces.
    this.target = null;

    loginSocialTryView.setOnClickListener(null);
    loginSocialTryView = null;
  }
}
