/*
 * Connects a category row holder to its container, its name label and its check box, each found by
 * id in the inflated row. unbind clears all three and may run only once per binding.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class CategoryListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private CategoryListAdapter.ViewHolderItem target;

  @UiThread
  public CategoryListAdapter$ViewHolderItem_ViewBinding(CategoryListAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // findRequiredViewAsType casts the found view to RelativeLayout here, TextView and CheckBox
    // below. Each quoted name tags the error for a missing or mistyped view.
    target.categoryItemHolder = Utils.findRequiredViewAsType(source, R.id.category_item_holder, "field 'categoryItemHolder'", RelativeLayout.class);
    target.categoryNameText = Utils.findRequiredViewAsType(source, R.id.category_name_text, "field 'categoryNameText'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box_id, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListAdapter.ViewHolderItem target = this.target;
    // The first unbind sets target to null, so a second call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the holder must not be bound or tapped again.
    target.categoryItemHolder = null;
    target.categoryNameText = null;
    target.checkBox = null;
  }
}
