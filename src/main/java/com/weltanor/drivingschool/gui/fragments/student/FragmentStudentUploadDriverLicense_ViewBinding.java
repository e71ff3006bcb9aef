/*
 * Connects a FragmentStudentUploadDriverLicense target to an inflated view tree. The constructor
 * looks up four views by resource id and stores them in the target's fields. It then finds three
 * buttons and routes each button's clicks to a handler method on the target. The binding keeps the
 * target and the three button views so that unbind can later null the target's fields and detach
 * every click listener. The constructor is marked to run on the UI thread, and unbind may succeed
 * only once per binding.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentStudentUploadDriverLicense_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private FragmentStudentUploadDriverLicense target;

  /**
   * These button views are kept only so unbind can remove their listeners.
   */
  private View takePhotoDriverLicenseView;
  private View submitDriverLicenceButtonView;
  private View selectDateView;

  @UiThread
  public FragmentStudentUploadDriverLicense_ViewBinding(final FragmentStudentUploadDriverLicense target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field or method when source lacks
    // that id, so a layout missing any of these seven ids cannot be bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_category, "field 'recyclerView'", RecyclerView.class);
    target.registrationNumber = Utils.findRequiredViewAsType(source, R.id.registration_number, "field 'registrationNumber'", EditText.class);
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.take_picture_btn, "method 'onPhotoDriverLicenseButtonClick'");
    takePhotoDriverLicenseView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls the target's
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoDriverLicenseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_driver_license, "method 'onUploadDriverLicenceButtonClick'");
    submitDriverLicenceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadDriverLicenceButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_date_btn, "method 'onSelectDateClick'");
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStudentUploadDriverLicense target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.registrationNumber = null;
    target.tvSelectedDate = null;
    target.progressBar = null;

    takePhotoDriverLicenseView.setOnClickListener(null);
    takePhotoDriverLicenseView = null;
    submitDriverLicenceButtonView.setOnClickListener(null);
    submitDriverLicenceButtonView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
