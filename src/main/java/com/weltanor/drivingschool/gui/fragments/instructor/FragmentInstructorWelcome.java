/*
 * Shows the logged-in user's schedule for today: a time-of-day greeting, when and where the first
 * lesson starts, when the last one ends, how many lessons there are, and the free gaps between
 * them. After the view is bound, all lessons for the user are fetched with the instructor flag
 * from LoginController and then converted. They are then cut down to today's, sorted by start time
 * and rendered, in that order, because the display and the gap calculation read the list by
 * position. Each lesson is treated as lasting one hour when working out end times and gaps. With
 * no lessons today, or on a failed fetch, a no-appointments panel replaces the data panel.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.adapters.SchedulePauseModelAdapter;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.SchedulePauseModel;
import com.weltanor.drivingschool.models.adapters.LessonResponseConversionListener;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FragmentInstructorWelcome extends Fragment {

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    @BindView(R.id.ll_appointment_data)
    LinearLayout llAppointmentData;

    @BindView(R.id.rl_no_appointments_today)
    RelativeLayout rlNoAppointmentsToday;

    @BindView(R.id.tv_greeting_message)
    TextView tvGreetingMessage;

    @BindView(R.id.tv_first_class_start_time)
    TextView tvFirstClassStarts;

    @BindView(R.id.tv_first_class_start_address)
    TextView tvFirstClassStartAddress;

    @BindView(R.id.tv_last_class_ends)
    TextView tvLastClassEnds;

    @BindView(R.id.tv_number_of_events)
    TextView tvNumberOfEvents;

    @BindView(R.id.rv_schedule_pauses)
    RecyclerView rvSchedulePauses;

    /**
     * Captured once when the fragment object is created. isToday compares against this date, not
     * the clock at the time the response arrives.
     */
    private Calendar today = Calendar.getInstance();
    private SchedulePauseModelAdapter schedulePauseModelAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_instructor_welcome, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before getSchedule, since the success path hands the computed
        // pauses to it.
        setRecyclerAdapter();
        getSchedule();
    }

    private void setRecyclerAdapter() {
        schedulePauseModelAdapter = new SchedulePauseModelAdapter(getActivity());
        rvSchedulePauses.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSchedulePauses.setAdapter(schedulePauseModelAdapter);
    }

    private void getSchedule() {
        // Without a logged-in user no request is made, the progress bar stays hidden and neither
        // panel is toggled.
        if (LoginController.getInstance().getLoginUserModel() != null) {
            progressBar.setVisibility(View.VISIBLE);
            ApiController.getInstance().apiAllLesonsForUserGet(
                    new RequestParameters(CallSource.FRAGMENT, this),
                    LoginController.getInstance().getLoginUserModel().getUserId(),
                    LoginController.getInstance().isUserInstructor(),
                    new ApiListener() {
                        @Override
                        public void onAPICallSuccess(ResponseResult responseResult) {
                            SwaggerToLocal.getLessonsListResponseLocal(
                                    (List) responseResult.getResponseObject(),
                                    new LessonResponseConversionListener() {
                                        @Override
                                        public void onLessonResponseConverted(ArrayList<LessonModelLocalResponse> lessonModelLocalResponses) {
                                            progressBar.setVisibility(View.GONE);
                                            setGreetingMessage();
                                            // Order matters: removal must come before sorting and
                                            // displaying, because displayTodayEventsData treats
                                            // the first and last entries as the day's first and
                                            // last lessons.
                                            removeNonTodayEvents(lessonModelLocalResponses);
                                            sortEventsByTime(lessonModelLocalResponses);
                                            displayTodayEventsData(lessonModelLocalResponses);
                                        }
                                    });
                        }

                        @Override
                        public void onAPICallFail(ResponseResult responseResult) {
                            // A failed fetch is shown the same way as a day with no lessons, apart
                            // from the toast.
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(),
                                    R.string.welcome_failed_to_fetch_user_schedule, Toast.LENGTH_SHORT)
                                    .show();
                            llAppointmentData.setVisibility(View.GONE);
                            rlNoAppointmentsToday.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Hour buckets from the device clock: 4–10 morning, 11–17 day, 18–20 evening, and anything
     * else (21–23 and 0–3) night. Example: at 17:59 HOUR_OF_DAY is 17, which gives the day
     * greeting; at 03:30 it is 3, which gives night.
     */
    private void setGreetingMessage() {
        String greetingMessage;
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        if (hourOfDay >= 4 && hourOfDay <= 10) {
            greetingMessage = getString(R.string.welcome_good_morning);
        } else if (hourOfDay > 10 && hourOfDay <= 17) {
            greetingMessage = getString(R.string.welcome_good_day);
        } else if (hourOfDay > 17 && hourOfDay <= 20) {
            greetingMessage = getString(R.string.welcome_good_evening);
        } else {
            greetingMessage = getString(R.string.welcome_good_night);
        }

        tvGreetingMessage.setText(greetingMessage);
    }

    /**
     * Removes in place through the iterator. Calling list.remove inside a for-each loop would
     * raise ConcurrentModificationException instead.
     */
    private void removeNonTodayEvents(ArrayList<LessonModelLocalResponse> lessonModelLocalResponses) {
        Iterator<LessonModelLocalResponse> iterator = lessonModelLocalResponses.iterator();
        while (iterator.hasNext()) {
            LessonModelLocalResponse lessonModelLocalResponse = iterator.next();
            if (!isToday(lessonModelLocalResponse)) {
                iterator.remove();
            }
        }
    }

    /**
     * Matches on calendar year, month and day only, so any time on that date counts. Each calendar
     * reports these fields in its own time zone.
     */
    private boolean isToday(LessonModelLocalResponse lessonModelLocalResponse) {
        boolean isToday = false;

        Calendar comparingDate = lessonModelLocalResponse.getAppointmentDateTimeCalendar();

        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        int comparingDateYear = comparingDate.get(Calendar.YEAR);
        int comparingDateMonth = comparingDate.get(Calendar.MONTH);
        int comparingDateDay = comparingDate.get(Calendar.DAY_OF_MONTH);

        if (todayYear == comparingDateYear
                && todayMonth == comparingDateMonth
                && todayDay == comparingDateDay) {
            isToday = true;
        }

        return isToday;
    }

    /**
     * Sorts in place, ascending by appointment instant, since Calendar.compareTo compares
     * millisecond times. Lessons at the same instant keep their relative order because
     * Collections.sort is stable.
     */
    private void sortEventsByTime(List<LessonModelLocalResponse> lessonModelLocalResponses) {
        Collections.sort(lessonModelLocalResponses, new Comparator<LessonModelLocalResponse>() {
            @Override
            public int compare(LessonModelLocalResponse firstLessonModel, LessonModelLocalResponse secondLessonModel) {
                Calendar firstDate = firstLessonModel.getAppointmentDateTimeCalendar();
                Calendar secondDate = secondLessonModel.getAppointmentDateTimeCalendar();
                return firstDate.compareTo(secondDate);
            }
        });
    }

    /**
     * Expects a list already filtered to today and sorted ascending. Any non-empty list fills
     * every data view and shows the data panel.
     */
    private void displayTodayEventsData(ArrayList<LessonModelLocalResponse> lessonModelLocalResponses) {
        if (lessonModelLocalResponses.size() > 0) {
            setFirstAppointmentText(tvFirstClassStarts, lessonModelLocalResponses.get(0));

            // The last lesson's end is its start plus one hour. The increment works on a clone, so
            // any change it makes stays off the lesson's own calendar. Example: a last lesson at
            // 15:00 gives an end time of 16:00.
            String lastAppointmentEnd = Utils.getFormattedTimeHoursMinutes(
                    Utils.incrementCalendarByHoursMinutes(
                            (Calendar) lessonModelLocalResponses.get(lessonModelLocalResponses.size() - 1)
                                    .getAppointmentDateTimeCalendar().clone(), Utils.INCREMENT_BY_ONE_HOUR, 0)
                            .getTime());
            tvLastClassEnds.setText(lastAppointmentEnd);

            tvNumberOfEvents.setText(String.valueOf(lessonModelLocalResponses.size()));

            List<SchedulePauseModel> schedulePauseModelList =
                    getTodayPauses(lessonModelLocalResponses);

            schedulePauseModelAdapter.setItemList(schedulePauseModelList);

            llAppointmentData.setVisibility(View.VISIBLE);
            rlNoAppointmentsToday.setVisibility(View.GONE);
        } else {
            llAppointmentData.setVisibility(View.GONE);
            rlNoAppointmentsToday.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The start time goes straight into the passed view. The address line joins street, building
     * number and city, skipping empty parts, with a space after each of the first two. Example:
     * street "Main", an empty building number and city "Oakton" give "Main Oakton". Each lesson
     * here needs a non-null address model.
     */
    private void setFirstAppointmentText(TextView tvFirstClassStarts, LessonModelLocalResponse lessonModelLocalResponse) {
        StringBuilder sb = new StringBuilder();

        Calendar firstAppointmentCalendar = (Calendar) lessonModelLocalResponse.getAppointmentDateTimeCalendar().clone();

        String firstAppointmentStartTime = Utils.getFormattedTimeHoursMinutes(firstAppointmentCalendar.getTime());
        tvFirstClassStarts.setText(firstAppointmentStartTime);

        if (!TextUtils.isEmpty(lessonModelLocalResponse.getAddressModel().getStreetName())) {
            sb.append(lessonModelLocalResponse.getAddressModel().getStreetName());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(lessonModelLocalResponse.getAddressModel().getBuildingNumber())) {
            sb.append(lessonModelLocalResponse.getAddressModel().getBuildingNumber());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(lessonModelLocalResponse.getAddressModel().getCityName())) {
            sb.append(lessonModelLocalResponse.getAddressModel().getCityName());
        }

        tvFirstClassStartAddress.setText(sb.toString());
    }

    /**
     * Pairs each lesson with the next one, so n lessons give at most n−1 pauses, and the i + 1
     * check stops at the last lesson. Gaps of zero or less, which are back-to-back or overlapping
     * lessons, are dropped. Fewer than two lessons give an empty list.
     */
    private List<SchedulePauseModel> getTodayPauses(List<LessonModelLocalResponse> lessonModelLocalResponses) {
        List<SchedulePauseModel> schedulePauseModelList = new ArrayList<>();
        if (lessonModelLocalResponses.size() > 1) {
            for (int i = 0; i < lessonModelLocalResponses.size(); i++) {
                if ((i + 1) < lessonModelLocalResponses.size()) {
                    SchedulePauseModel schedulePauseModel =
                            getSchedulePauseBetweenTwoEvents(
                                    lessonModelLocalResponses.get(i).getAppointmentDateTimeCalendar(),
                                    lessonModelLocalResponses.get(i + 1).getAppointmentDateTimeCalendar());
                    if (schedulePauseModel.getDifferenceBetweenTwoDateTimes() > 0) {
                        schedulePauseModelList.add(schedulePauseModel);
                    }
                }
            }
        }
        return schedulePauseModelList;
    }

    /**
     * Worked example: a first lesson at 09:00 and a second at 11:30. The first is taken to end at
     * 10:00, so the difference is 5,400,000 ms, or 5400 s. That gives hours 1, remainder 1800,
     * mins 30 and secs 0. A negative difference yields negative parts, and getTodayPauses drops
     * those by checking the millisecond difference.
     */
    private SchedulePauseModel getSchedulePauseBetweenTwoEvents(Calendar firstEventTime, Calendar secondEventTime) {
        // The first event is taken to end one hour after it starts
        firstEventTime = Utils.incrementCalendarByHoursMinutes((Calendar) firstEventTime.clone(), Utils.INCREMENT_BY_ONE_HOUR, 0);
        // Cloning keeps the stored pause times separate from the lessons' own calendars.
        secondEventTime = (Calendar) secondEventTime.clone();

        long differenceBetweenTwoDateTimes = secondEventTime.getTimeInMillis() - firstEventTime.getTimeInMillis();
        // Integer division truncates, so any leftover milliseconds below one second are dropped.
        int allTimeInSeconds = (int) (differenceBetweenTwoDateTimes / 1000);
        int hours = allTimeInSeconds / 3600;
        int remainder = allTimeInSeconds - hours * 3600;
        int mins = remainder / 60;
        remainder = remainder - mins * 60;
        int secs = remainder;

        SchedulePauseModel schedulePauseModel = new SchedulePauseModel();
        schedulePauseModel.setFirstEventEndTime(firstEventTime);
        schedulePauseModel.setSecondEventStartTime(secondEventTime);
        schedulePauseModel.setDifferenceBetweenTwoDateTimes(differenceBetweenTwoDateTimes);
        schedulePauseModel.setPauseLengthHours(hours);
        schedulePauseModel.setPauseLengthMinutes(mins);
        schedulePauseModel.setPauseLengthSeconds(secs);

        return schedulePauseModel;
    }
}
