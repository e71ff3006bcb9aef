/*
 * Looks up each view by id in the source view and writes the three fields straight into the
 * activity. For five ids it installs debouncing click listeners that call the matching activity
 * method. The clicked views are kept in fields only so unbind() can remove their listeners.
 * unbind() clears the target first, then nulls the activity fields, then detaches and drops each
 * view.
 */
package com.weltanor.drivingschool.gui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

/**
 * Binds the login fields, the progress bar and the five login screen clicks of LoginActivity.
 * unbind() undoes every assignment and may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that is how a second unbind() is detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind() can remove its listener; the same holds for the next four fields.
   */
  private View btnLoginView;

  private View ivFacebookView;

  private View ivGoogleView;

  private View tvRegistrationView;

  private View tvForgotPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in the message.
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'editTextEmail'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'editTextPassword'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_login, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    btnLoginView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted
    // through, so a double tap doesn't trigger two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'onFacebookLoginClick'");
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "method 'onGoogleLoginClick'");
    ivGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registration, "method 'onRegistrationBtnClick'");
    tvRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onForgotYourPasswordClick'");
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotYourPasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call instead of reaching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.editTextPassword = null;
    target.progressBar = null;

    // Removing the listener breaks the view's reference to the anonymous class, which holds the
    // activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    ivGoogleView.setOnClickListener(null);
    ivGoogleView = null;
    tvRegistrationView.setOnClickListener(null);
    tvRegistrationView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
  }
}
