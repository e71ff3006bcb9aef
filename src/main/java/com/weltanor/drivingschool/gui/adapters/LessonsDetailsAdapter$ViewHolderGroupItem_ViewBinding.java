/*
 * Connects the six views of one lesson detail row to a holder: title, mark text, tappable
 * container, mark area, rating bar and the bar's container. All lookups run in the constructor
 * against the row view. unbind first clears the stored holder, so a repeated call throws, and then
 * nulls every field.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class LessonsDetailsAdapter$ViewHolderGroupItem_ViewBinding implements Unbinder {

    /**
     * Holder being filled. It is null once unbind has run.
     */
    private LessonsDetailsAdapter.ViewHolderGroupItem target;

    @UiThread
    public LessonsDetailsAdapter$ViewHolderGroupItem_ViewBinding(LessonsDetailsAdapter.ViewHolderGroupItem target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing from the layout or
        // has a different view class.
        target.lessonDetailName = Utils.findRequiredViewAsType(source,
                R.id.lesson_detail_name, "field 'lessonDetailName'", TextView.class);
        target.lessonDetailMark = Utils.findRequiredViewAsType(source,
                R.id.lesson_detail_mark, "field 'lessonDetailMark'", TextView.class);
        target.lessonItemHolder = Utils.findRequiredViewAsType(source, R.id.lesson_item_holder,
                "field 'lessonItemHolder'", RelativeLayout.class);
        target.lessonDetailMarkPos = Utils.findRequiredViewAsType(source,
                R.id.lesson_detail_mark_pos, "field 'lessonDetailMarkPos'", LinearLayout.class);
        target.rbLessonDetailRating = Utils.findRequiredViewAsType(source,
                R.id.rb_lesson_detail_rating, "field 'rbLessonDetailRating'", RatingBar.class);
        target.rlLessonDetailRating = Utils.findRequiredViewAsType(source,
                R.id.rl_lesson_detail_rating, "field 'rlLessonDetailRating'", RelativeLayout.class);
    }

    /**
     * Subclasses that override this must call through, or the fields below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        LessonsDetailsAdapter.ViewHolderGroupItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lessonDetailName = null;
        target.lessonDetailMark = null;
        target.lessonItemHolder = null;
        target.lessonDetailMarkPos = null;
        target.rbLessonDetailRating = null;
        target.rlLessonDetailRating = null;
    }
}
