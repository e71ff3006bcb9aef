/*
 * Shows the signed-in user's lessons on a WeekView calendar and sends taps to detail or creation
 * screens. onViewCreated shows the new-appointment icon for instructors and hands the WeekView to
 * the shared ScheduleController. onResume fetches the user's lessons through ApiController,
 * converts them with SwaggerToLocal and stores them in ScheduleController. The WeekView then pulls
 * each month's events through onMonthChange. A tap on an event opens an instructor or student
 * details fragment with the lesson id. An instructor's tap on an empty slot opens
 * FragmentFreeSlotNotification with that slot's time and date.
 */
package com.weltanor.drivingschool.gui.fragments;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.controllers.MainActivityController;
import com.weltanor.drivingschool.controllers.ScheduleController;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorCreateNewAppointment;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorScheduleInstructorDetails;
import com.weltanor.drivingschool.gui.fragments.student.FragmentFreeSlotNotification;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentScheduleStudentDetails;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.LessonResponseConversionListener;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.push_notif.FirebaseController;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FragmentSchedule extends Fragment implements WeekView.EventClickListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, WeekView.EmptyViewClickListener {

    private int page;

    @BindView(R.id.week_view)
    WeekView weekView;

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    @BindView(R.id.iv_new_appointment)
    ImageView ivNewAppointment;

    @BindView(R.id.bt_week_view)
    Button btWeekView;
    @BindView(R.id.bt_day_view)
    Button btDayView;

    /**
     * The page goes into the arguments bundle under "SELECTED_PAGE", which the fragment manager
     * restores when it recreates the fragment through the no-argument constructor.
     */
    public static FragmentSchedule newInstance(int page) {

        FragmentSchedule fragment = new FragmentSchedule();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE", page);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_schedule_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The calendar is wired here with whatever events ScheduleController already holds, before
        // onResume starts the request for fresh ones.
        setNewAppointmentButtonVisibility();
        setWeekView();


    }

    private void setNewAppointmentButtonVisibility() {

        ivNewAppointment.setVisibility(LoginController.getInstance().isUserInstructor() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lessons are fetched again on every resume, so returning from a screen on the back
        // stack triggers a new request.
        setUserSchedule();

    }

    private void setUserSchedule() {


        // With no logged-in user model, no request is made and the progress overlay stays hidden.
        if (LoginController.getInstance().getLoginUserModel() != null) {
            progressBar.setVisibility(View.VISIBLE);
            ApiController.getInstance().apiAllLesonsForUserGet(new RequestParameters(CallSource.FRAGMENT, this), LoginController.getInstance().getLoginUserModel().getUserId(), LoginController.getInstance().isUserInstructor(), new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    // The response object is used as a raw List of server lesson models; the
                    // conversion callback delivers them as LessonModelLocalResponse objects.
                    final List listLessonResponseSwagger = (List) responseResult.getResponseObject();
                    SwaggerToLocal.getLessonsListResponseLocal(listLessonResponseSwagger, new LessonResponseConversionListener() {
                        @Override
                        public void onLessonResponseConverted(ArrayList<LessonModelLocalResponse> lessonModelLocalResponses) {
                            progressBar.setVisibility(View.GONE);
                            // The events are kept in the ScheduleController singleton rather than
                            // in this fragment, and onMonthChange reads them back from there.
                            // setWeekView then re-registers the view and listeners and moves to
                            // the current day and time.
                            ScheduleController.getInstance().setAllEvents(lessonModelLocalResponses);
                            setWeekView();

                        }
                    });

                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.failed_to_load_user_schedule, Toast.LENGTH_SHORT).show();

                }
            });

        }


    }

    /**
     * The WeekView and current activity are handed to ScheduleController first, because
     * showDayView, showWeekView and goToTodayAndNow act on the view the controller holds.
     */
    private void setWeekView() {
        ScheduleController.getInstance().setWeekView(weekView);
        ScheduleController.getInstance().setActivity(getActivity());
        setListeners();
        ScheduleController.getInstance().goToTodayAndNow();

    }

    private void setListeners() {
        weekView.setOnEventClickListener(this);
        // The week view has infinite scrolling horizontally. We have to provide the events of a
        // month every time the month changes on the week view.
        weekView.setMonthChangeListener(this);
        weekView.setEventLongPressListener(this);
        weekView.setEmptyViewLongPressListener(this);
        weekView.setEmptyViewClickListener(this);
        ScheduleController.getInstance().setupDateTimeInterpreter(false);

    }

    /**
     * Switches the layout of the WeekView held by ScheduleController; the loaded events are left
     * untouched.
     */
    @OnClick(R.id.bt_day_view)
    void onDayButtonClicked() {
        ScheduleController.getInstance().showDayView();

    }

    @OnClick(R.id.bt_week_view)
    void onWeekButtonClicked() {
        ScheduleController.getInstance().showWeekView();
    }

    /**
     * Instructors and students get different detail screens, and both receive the event id under
     * "BUNDLE_LESSON_ID". Only the instructor path also passes the id to FirebaseController.
     */
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {

        if (LoginController.getInstance().isUserInstructor()) {
            FragmentInstructorScheduleInstructorDetails fragmentInstructorScheduleInstructorDetails = new FragmentInstructorScheduleInstructorDetails();
            Bundle bundle = new Bundle();
            bundle.putLong("BUNDLE_LESSON_ID", event.getId());
            FirebaseController.getInstance().setLessonId(event.getId());
            fragmentInstructorScheduleInstructorDetails.setArguments(bundle);
            startNewFragment(fragmentInstructorScheduleInstructorDetails);
        } else {
            FragmentStudentScheduleStudentDetails fragmentScheduleDetails = new FragmentStudentScheduleStudentDetails();
            Bundle bundle = new Bundle();
            bundle.putLong("BUNDLE_LESSON_ID", event.getId());
            fragmentScheduleDetails.setArguments(bundle);
            startNewFragment(fragmentScheduleDetails);
        }


    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        Toast.makeText(getActivity(), getString(R.string.long_event_pressed) + event.getName(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
        Date date = time.getTime();
        Toast.makeText(getActivity(), getString(R.string.empty_view_long_pressed) + Utils.getFormattedDateLocal(date), Toast.LENGTH_SHORT).show();

    }

    /**
     * WeekView calls this for each month it needs, and the answer comes from the events
     * ScheduleController holds at that moment.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        return ScheduleController.getInstance().getMonthEvents(newYear, newMonth);
    }

    /**
     * Starts a new appointment from a fresh LessonModelLocalRequest in MainActivityController and
     * clears its already-loaded flag before opening the creation screen.
     */
    @OnClick(R.id.iv_new_appointment)
    void onNewAppointmentClick() {
        FragmentInstructorCreateNewAppointment fragmentInstructorCreateNewAppointment = new FragmentInstructorCreateNewAppointment();
        MainActivityController.getInstance().setLessonModelLocalRequest(new LessonModelLocalRequest());
        MainActivityController.getInstance().setCreateAppointmentLessonModelAlreadyLoaded(false);
        startNewFragment(fragmentInstructorCreateNewAppointment);
    }


    /**
     * The activity's fragment manager is used, so the new screen replaces the whole
     * R.id.fragment_holder container. addToBackStack lets the back button return here, which runs
     * onResume and reloads the lessons.
     */
    private void startNewFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment).addToBackStack(null).commit();

    }

    @Override
    public void onEmptyViewClicked(Calendar time) {

        // Only instructors act on a tap on an empty slot; for any other user the tap does nothing.
        if (LoginController.getInstance().isUserInstructor()) {
            FragmentFreeSlotNotification fragmentFreeSlotNotification = new FragmentFreeSlotNotification();
            // The request carries only a lesson time from ScheduleController.getEventTitle for the
            // tapped slot. It is stored in MainActivityController with the loaded flag cleared, as
            // in onNewAppointmentClick.
            LessonModelLocalRequest lessonModelLocalRequest = new LessonModelLocalRequest();
            lessonModelLocalRequest.setLessonTime(ScheduleController.getInstance().getEventTitle(time));
            MainActivityController.getInstance().setLessonModelLocalRequest(lessonModelLocalRequest);
            MainActivityController.getInstance().setCreateAppointmentLessonModelAlreadyLoaded(false);
            // Uses 24-hour time in the default locale and time zone, so a tap at 2:30 pm gives
            // "14:30:00". The date uses the remote format and is converted back to local form only
            // for the toast.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            Date date = time.getTime();
            String dateStr = Utils.getFormattedDateRemote(date);
            String timeStr = timeFormat.format(date);
            Toast.makeText(getActivity(), getString(R.string.short_click) + timeStr + " " + Utils.getFormattedDateStringRemoteToLocal(dateStr), Toast.LENGTH_SHORT).show();
            Bundle argsShortClick = new Bundle();
            // The argument keys are the R.string.time and R.string.date resource strings, so the
            // receiving fragment has to read them with the same resources.
            argsShortClick.putString(getString(R.string.time), timeStr);
            argsShortClick.putString(getString(R.string.date), dateStr);
            fragmentFreeSlotNotification.setArguments(argsShortClick);
            startNewFragment(fragmentFreeSlotNotification);
        }
    }

}
