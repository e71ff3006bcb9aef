/*
 * Connects an instructor list row holder to its clickable container and its name label, found by
 * id in the inflated row. unbind drops both references and works only once.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class InstructorAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private InstructorAdapter.ViewHolderItem target;

  @UiThread
  public InstructorAdapter$ViewHolderItem_ViewBinding(InstructorAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each found view is cast to the field's type. The quoted field name is used in the error if
    // the id is missing or the view's class differs.
    target.studentItemHolder = Utils.findRequiredViewAsType(source, R.id.students_item_holder, "field 'studentItemHolder'", RelativeLayout.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructorAdapter.ViewHolderItem target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentItemHolder = null;
    target.studentName = null;
  }
}
