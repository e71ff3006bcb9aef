/*
 * One lookup of the logout view serves both the field and its click handler, while the back view
 * is kept only for its listener. Fields are written directly into MainActivity. unbind() clears
 * the target first, then the three fields, then detaches both listeners.
 */
package com.weltanor.drivingschool.gui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

/**
 * Binds the logout and back controls, the progress bar and the fragment holder of MainActivity.
 * unbind() undoes every assignment and may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View logoutView;

  private View btnBackView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Roots the lookup at the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onLogoutClick'");
    // castView checks that the already found view is an ImageView and throws with the quoted field
    // name if it is not.
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", ImageView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RelativeLayout.class);
    target.fragmentHolder = Utils.findRequiredViewAsType(source, R.id.fragment_holder, "field 'fragmentHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackImageButtonPressed'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImageButtonPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is copied and cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logout = null;
    target.progressBar = null;
    target.fragmentHolder = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // classes.
    logoutView.setOnClickListener(null);
    logoutView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
