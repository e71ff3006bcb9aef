/*
 * Connects the start and length texts of one schedule pause row to its holder in the constructor,
 * and nulls both on unbind. A second unbind throws, because the stored holder is cleared first.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class SchedulePauseModelAdapter$ViewHolderItem_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are set. Null once the binding is cleared.
     */
    private SchedulePauseModelAdapter.ViewHolderItem target;

    @UiThread
    public SchedulePauseModelAdapter$ViewHolderItem_ViewBinding(SchedulePauseModelAdapter.ViewHolderItem target, View source) {
        this.target = target;

        // The lookup throws, naming the field, if the id is missing from the row or is not a
        // TextView.
        target.tvSchedulePauseStarts = Utils.findRequiredViewAsType(source,
                R.id.tv_schedule_pause_starts, "field 'tvSchedulePauseStarts'", TextView.class);
        target.tvSchedulePauseLasts = Utils.findRequiredViewAsType(source,
                R.id.tv_schedule_pause_lasts, "field 'tvSchedulePauseLasts'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchedulePauseModelAdapter.ViewHolderItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSchedulePauseStarts = null;
        target.tvSchedulePauseLasts = null;
    }
}
