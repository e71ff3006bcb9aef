/*
 * Connects a canton row holder to its name label and its clickable container, found by id in the
 * inflated row. unbind drops both references and may be called only once.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class CantonAdapter$ViewHolderItemCanton_ViewBinding implements Unbinder {
  private CantonAdapter.ViewHolderItemCanton target;

  @UiThread
  public CantonAdapter$ViewHolderItemCanton_ViewBinding(CantonAdapter.ViewHolderItemCanton target,
      View source) {
    this.target = target;

    // The view found under source is cast to the field's type. The quoted field name is used in
    // the error when the id is absent or the class differs.
    target.cantonModelText = Utils.findRequiredViewAsType(source, R.id.canton_model_text, "field 'cantonModelText'", TextView.class);
    target.cantonHolder = Utils.findRequiredViewAsType(source, R.id.canton_holder, "field 'cantonHolder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CantonAdapter.ViewHolderItemCanton target = this.target;
    // A null target marks an earlier unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cantonModelText = null;
    target.cantonHolder = null;
  }
}
