/*
 * Connects each view field of FragmentInstructorWelcome to the view with the matching id in the
 * inflated layout, and clears those fields again on unbind. The constructor looks up each id under
 * source and casts the view to the field's type. The quoted field name is what the error reports
 * when a required view is missing or has the wrong type. The target is kept so that unbind can
 * null the same fields later.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanor.drivingschool.R;

public class FragmentInstructorWelcome_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the binding as cleared.
     */
    private FragmentInstructorWelcome target;

    @UiThread
    public FragmentInstructorWelcome_ViewBinding(FragmentInstructorWelcome target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
        target.llAppointmentData = Utils.findRequiredViewAsType(source, R.id.ll_appointment_data, "field 'llAppointmentData'", LinearLayout.class);
        target.rlNoAppointmentsToday = Utils.findRequiredViewAsType(source, R.id.rl_no_appointments_today, "field 'rlNoAppointmentsToday'", RelativeLayout.class);
        target.tvGreetingMessage = Utils.findRequiredViewAsType(source, R.id.tv_greeting_message, "field 'tvGreetingMessage'", TextView.class);
        target.tvFirstClassStarts = Utils.findRequiredViewAsType(source, R.id.tv_first_class_start_time, "field 'tvFirstClassStarts'", TextView.class);
        target.tvFirstClassStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_first_class_start_address, "field 'tvFirstClassStartAddress'", TextView.class);
        target.tvLastClassEnds = Utils.findRequiredViewAsType(source, R.id.tv_last_class_ends, "field 'tvLastClassEnds'", TextView.class);
        target.tvNumberOfEvents = Utils.findRequiredViewAsType(source, R.id.tv_number_of_events, "field 'tvNumberOfEvents'", TextView.class);
        target.rvSchedulePauses = Utils.findRequiredViewAsType(source, R.id.rv_schedule_pauses, "field 'rvSchedulePauses'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentInstructorWelcome target = this.target;
        // A second unbind finds target null and fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        // Nulling the fields drops the fragment's references to this view hierarchy, so the views
        // can be reclaimed even while the fragment itself lives on.
        target.progressBar = null;
        target.llAppointmentData = null;
        target.rlNoAppointmentsToday = null;
        target.tvGreetingMessage = null;
        target.tvFirstClassStarts = null;
        target.tvFirstClassStartAddress = null;
        target.tvLastClassEnds = null;
        target.tvNumberOfEvents = null;
        target.rvSchedulePauses = null;
    }
}
