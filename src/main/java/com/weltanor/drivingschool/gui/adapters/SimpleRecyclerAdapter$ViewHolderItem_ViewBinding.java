/*
 * Connects a SimpleRecyclerAdapter.ViewHolderItem to its row view. The constructor finds the name
 * text view by id and stores it in the holder's field. unbind clears that field and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class SimpleRecyclerAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private SimpleRecyclerAdapter.ViewHolderItem target;

  @UiThread
  public SimpleRecyclerAdapter$ViewHolderItem_ViewBinding(
      SimpleRecyclerAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // The lookup throws when the id is missing from the row layout or the view there is not a
    // TextView, so a broken layout shows up as soon as the holder is built.
    target.tvRecyclerViewItemName = Utils.findRequiredViewAsType(source, R.id.tv_recycler_view_item_name, "field 'tvRecyclerViewItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleRecyclerAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecyclerViewItemName = null;
  }
}
