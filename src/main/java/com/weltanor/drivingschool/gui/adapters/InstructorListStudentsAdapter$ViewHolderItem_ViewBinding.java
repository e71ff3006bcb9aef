/*
 * Connects the three views of one student list row to a holder and later releases them. The
 * constructor looks up each id under the given row view and assigns the result directly to the
 * holder's package-visible fields. unbind nulls those fields again, and it can run only once.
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

public class InstructorListStudentsAdapter$ViewHolderItem_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled in. unbind sets it to null, which marks the binding as
     * cleared, so a second unbind throws.
     */
    private InstructorListStudentsAdapter.ViewHolderItem target;

    @UiThread
    public InstructorListStudentsAdapter$ViewHolderItem_ViewBinding(InstructorListStudentsAdapter.ViewHolderItem target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent from the row or the view is
        // not of the requested class.
        target.studentItemHolder = Utils.findRequiredViewAsType(source,
                R.id.students_item_holder, "field 'studentItemHolder'", RelativeLayout.class);
        target.studentName = Utils.findRequiredViewAsType(source,
                R.id.student_name, "field 'studentName'", TextView.class);
        target.studentAddress = Utils.findRequiredViewAsType(source,
                R.id.student_address, "field 'studentAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstructorListStudentsAdapter.ViewHolderItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studentItemHolder = null;
        target.studentName = null;
        target.studentAddress = null;
    }
}
