/*
 * Connects the lessons-progress fragment to its inflated layout. The recycler view and the
 * progress overlay are looked up by type. Each of the two rating buttons is found once, stored in
 * its field and given a click listener that calls the fragment's handler. unbind clears those
 * fields and listeners and throws if called a second time.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentInstructorStudentLessonsProgress_ViewBinding implements Unbinder {

    private FragmentInstructorStudentLessonsProgress target;

    /**
     * These views are kept so unbind can remove their click listeners.
     */
    private View view2131230785;
    private View view2131230784;


    @UiThread
    public FragmentInstructorStudentLessonsProgress_ViewBinding(final FragmentInstructorStudentLessonsProgress target, View source) {
        this.target = target;

        target.recyclerViewStudentProggress = Utils.findRequiredViewAsType(source, R.id.recycler_view_student_proggress, "field 'recyclerViewStudentProggress'", RecyclerView.class);
        // A single lookup serves both the button field and its listener, and the quoted text names
        // both in the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.bt_show_ratings, "field 'btn_show_ratings' and method 'onShowRatingsClicked'");
        target.btn_show_ratings = Utils.castView(view, R.id.bt_show_ratings, "field 'btn_show_ratings'", Button.class);
        view2131230785 =view;
        // This ButterKnife listener drops further clicks until its re-enable step has run, so a
        // double tap sends one save request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShowRatingsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save_ratings, "field 'btn_save_ratings' and method 'onSaveRatingsClicked'");
        target.btn_save_ratings = Utils.castView(view, R.id.bt_save_ratings, "field 'btn_save_ratings'", Button.class);
        view2131230784 =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveRatingsClicked();
            }
        });
        // The overlay is bound last, but the handlers use it only on a later click.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentInstructorStudentLessonsProgress target = this.target;
        // target is nulled next, so any second call fails here before touching the already-cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewStudentProggress = null;
        target.btn_show_ratings = null;
        target.btn_save_ratings = null;
        target.progressBar = null;

        view2131230785.setOnClickListener(null);
        view2131230785 = null;
        view2131230784.setOnClickListener(null);
        view2131230784 = null;
    }
}
