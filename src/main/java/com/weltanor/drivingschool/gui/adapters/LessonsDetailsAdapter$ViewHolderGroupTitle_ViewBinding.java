/*
 * Connects the single title text of a group header row to its holder in the constructor, and nulls
 * it on unbind. unbind works only once, because it clears the stored holder before touching the
 * field.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class LessonsDetailsAdapter$ViewHolderGroupTitle_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private LessonsDetailsAdapter.ViewHolderGroupTitle target;

    @UiThread
    public LessonsDetailsAdapter$ViewHolderGroupTitle_ViewBinding(LessonsDetailsAdapter.ViewHolderGroupTitle target, View source) {
        this.target = target;

        target.tvGroupTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonsDetailsAdapter.ViewHolderGroupTitle target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupTitle = null;
    }
}
