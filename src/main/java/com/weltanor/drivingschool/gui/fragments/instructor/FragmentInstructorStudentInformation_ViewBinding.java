/*
 * Connects the student-information fragment to its inflated layout. The constructor looks up each
 * required view, stores it in the fragment's field, and attaches click listeners that call the
 * fragment's three navigation handlers. unbind reverses this by clearing the fragment's view
 * fields and removing those listeners. It can succeed only once per instance.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentInstructorStudentInformation_ViewBinding implements Unbinder {

    private FragmentInstructorStudentInformation target;

    /**
     * These views hold the click listeners and are kept so unbind can detach them.
     */
    private View view2131231143;
    private View view2131231140;
    private View view2131231139;


    @UiThread
    public FragmentInstructorStudentInformation_ViewBinding(final FragmentInstructorStudentInformation target, View source) {
        this.target = target;

        // The lookup fails at once if the id is missing or the view has another type; the quoted
        // text names the field in that error.
        target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
        target.studentAddress = Utils.findRequiredViewAsType(source, R.id.student_address, "field 'studentAddress'", TextView.class);
        target.studentPhoneNumber = Utils.findRequiredViewAsType(source, R.id.student_phone_number, "field 'studentPhoneNumber'", TextView.class);
        target.studentDateOfBirth = Utils.findRequiredViewAsType(source, R.id.student_date_of_birth, "field 'studentDateOfBirth'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source,R.id.spinner_student_status, "field 'spinner'", Spinner.class);

        View view;
        view = Utils.findRequiredView(source, R.id.student_lessons_progress, "method 'studentLessonProgressOnClick'");
        view2131231143 = view;
        // This ButterKnife listener drops further clicks until its re-enable step has run on the
        // main thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.studentLessonProgressOnClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.student_history_payments, "method 'studentHistoryPaymentsOnClick'");
        view2131231140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.studentHistoryPaymentsOnClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.student_discounts, "method 'studentDiscountsOnClick'");
        view2131231139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.studentDiscountsOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentInstructorStudentInformation target = this.target;
        // target is cleared right after this check, so a second call always lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studentName = null;
        target.studentAddress = null;
        target.studentPhoneNumber = null;
        target.studentDateOfBirth = null;
        target.progressBar = null;
        target.spinner = null;

        // Removing the listeners leaves the views with no reference back to the fragment through
        // its handlers.
        view2131231143.setOnClickListener(null);
        view2131231143 = null;
        view2131231140.setOnClickListener(null);
        view2131231140 = null;
        view2131231139.setOnClickListener(null);
        view2131231139 = null;
    }
}
