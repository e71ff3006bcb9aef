package com.weltanor.drivingschool.instructor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.DefaultApiController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.fragments.FragmentSchedule;
import com.weltanor.drivingschool.models.AddressModelLocal;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.push_notif.DrivingSchoolMessagingService;
import com.weltanor.drivingschool.push_notif.FirebaseController;
import com.weltanor.drivingschool.utils.CallSource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.swagger.client.model.DeviceInfo;
import io.swagger.client.model.EvaluateModel;
import io.swagger.client.model.EvaluatePlanDetailModel;
import io.swagger.client.model.LessonResponse;
import io.swagger.client.model.StudentModel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The instructor's side of a run: login, taps, dialogs, students and lessons made by the app's calls, pushes. */
class InstructorJobsSupport {
    static final RequestParameters RP = new RequestParameters(CallSource.ACTIVITY, null);
    static final String TODAY = LocalDate.now().toString();
    static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    final AppRun run;
    FragmentActivity main;

    InstructorJobsSupport() throws Exception {
        run = AppRun.start();
    }

    /** Launches the app and logs in as the seeded instructor; the day's welcome screen is in front, loaded. */
    FragmentActivity login() {
        run.launch();
        main = (FragmentActivity) run.login(AppRun.INSTRUCTOR, AppRun.INSTRUCTOR_PASSWORD);
        AppRun.until(() -> ((TextView) main.findViewById(R.id.tv_greeting_message)).length() > 0);
        return main;
    }

    /** Logs in and goes back from the welcome screen to the main pager. */
    FragmentActivity pager() {
        login();
        back();
        return main;
    }

    void back() {
        main.onBackPressed();
        AppRun.settle(300);
    }

    static int me() {
        return LoginController.getInstance().getLoginUserModel().getUserId();
    }

    /** Signs up a student of this instructor by the app's sign-up call; returns the student's user id. */
    static int student(String username, String firstName, String lastName) {
        AppRun.signUpStudent(username, firstName, lastName, me());
        List<StudentModel> students = AppRun.call(l -> ApiController.getInstance().apiStudentsForInstructorGet(RP, me(), l));
        for (StudentModel s : students) {
            if (username.equals(s.getUsername())) {
                return s.getUserId();
            }
        }
        throw new AssertionError("not signed up: " + username);
    }

    /** Books a one-hour lesson at Limmatquai 3 (95 CHF, begin distance 200) by the app's lesson call; returns its id. */
    static int lesson(int studentId, String date, String time) {
        LessonModelLocalRequest request = new LessonModelLocalRequest();
        request.setStudentUserId(studentId);
        request.setInstructorUserId(me());
        request.setLessonDate(date);
        request.setLessonTime(time);
        request.setStatus("active");
        request.setLessonPaid(false);
        request.setReminderHourBefore(2);
        request.setCategory("one lesson");
        request.setPrice(95);
        request.setBeginDistance(200L);
        AddressModelLocal address = new AddressModelLocal();
        address.setStreetName("Limmatquai");
        address.setBuildingNumber("3");
        address.setCityName("Zürich");
        request.setAddressModelLocal(address);
        AppRun.call(l -> ApiController.getInstance().apiLessonPut(RP, request, l));
        List<LessonResponse> lessons = AppRun.call(l -> ApiController.getInstance().apiAllLesonsForUserGet(RP, me(), true, l));
        for (LessonResponse lesson : lessons) {
            if (date.equals(lesson.getAppointmentDate()) && time.equals(lesson.getAppointmentTime())) {
                return lesson.getLessonId().intValue();
            }
        }
        throw new AssertionError("not booked: " + date + " " + time);
    }

    /** Rates one plan item for the lesson by the app's rating call. */
    static void rate(int lessonId, int planDetailId, int grade, String comment) {
        EvaluatePlanDetailModel item = new EvaluatePlanDetailModel();
        item.setPlanDetailId(planDetailId);
        item.setGrade(grade);
        item.setComment(comment);
        EvaluateModel evaluation = new EvaluateModel();
        evaluation.setLessonId(lessonId);
        evaluation.setEvaluatePlanDetails(Collections.singletonList(item));
        AppRun.call(l -> ApiController.getInstance().apiEvaluatePlanDetailPost(RP, evaluation, l));
    }

    /** A drive along Zürich's Limmatquai: fixes about 40 m and 6 s apart (the tracker asks for 10 m, 5 s). */
    static List<Location> route() {
        List<Location> route = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Location fix = new Location("gps");
            fix.setLatitude(47.3700 + i * 0.0003);
            fix.setLongitude(8.5440 + i * 0.0003);
            fix.setTime(System.currentTimeMillis() + i * 6000);
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos() + i * 6000000000L);
            route.add(fix);
        }
        return route;
    }

    static LessonResponse lessonAtServer(int lessonId) {
        return AppRun.call(l -> ApiController.getInstance().apiLessonGet(RP, lessonId, l));
    }

    /** The fragment in front in the main holder. */
    Fragment front() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /** The main pager's page of the type. */
    <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : front().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName() + " in " + run.screen());
    }

    /** Taps the lesson's event in the schedule page, as its week view does. */
    void openLesson(int lessonId, String date) {
        WeekView week = page(FragmentSchedule.class).getView().findViewById(R.id.week_view);
        LocalDate day = LocalDate.parse(date);
        WeekViewEvent[] event = new WeekViewEvent[1];
        assertTrue(AppRun.until(() -> {
            for (WeekViewEvent e : week.getMonthChangeListener().onMonthChange(day.getYear(), day.getMonthValue())) {
                event[0] = e.getId() == lessonId ? e : event[0];
            }
            return event[0] != null;
        }));
        week.getEventClickListener().onEventClick(event[0], new RectF());
        AppRun.settle(600);
    }

    /** Opens the lesson, its student's information and the student's progress sheet for that lesson. */
    void openProgress(int lessonId, String date) {
        openLesson(lessonId, date);
        tap(R.id.relative_student_info);
        tap(R.id.student_lessons_progress);
        shows("Seat and mirrors");
    }

    /** Taps the view and lets the app run until its API answers land. */
    void tap(int id) {
        main.findViewById(id).performClick();
        AppRun.settle(600);
    }

    void type(int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    /** Waits until the screen (and a showing dialog) shows all the texts. */
    void shows(String... texts) {
        AppRun.until(() -> {
            String screen = run.screen();
            for (String text : texts) {
                if (!screen.contains(text)) {
                    return false;
                }
            }
            return true;
        });
        String screen = run.screen();
        for (String text : texts) {
            assertTrue(text + " not in " + screen, screen.contains(text));
        }
    }

    /** Taps the row that shows the text, in the view or in the showing dialog's list, as the user picks it. */
    void pick(View root, String text) {
        AppRun.until(() -> find(root, text) != null);
        View row = find(root, text);
        assertTrue(text + " not in " + AppRun.texts(root), row != null);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppRun.settle(600);
    }

    void pick(String text) {
        pick(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the showing (support) AlertDialog. */
    static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(600);
    }

    /** A field of the server stand-in's record of the user (its store keeps what the API does not answer). */
    Object atServer(int userId, String name) throws Exception {
        Object user = ((Map<?, ?>) field(field(run.server(), "store"), "users")).get(userId);
        return field(user, name);
    }

    private static Object field(Object of, String name) throws Exception {
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    /** Hands the Intent to the app's messaging service, as the push service does. */
    static void deliver(Intent intent) {
        Robolectric.buildService(DrivingSchoolMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** Gives this device its push token before login, so login registers it (apiDeviceInfoPut). */
    static void device(String token) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
        AppRun.until(() -> token.equals(FirebaseController.getInstance().getFirebaseToken()));
    }

    /** Registers a student's phone (push token) under the student's own session; returns that session token. */
    static String studentDevice(String username, String pushToken) throws Exception {
        String session = AppRun.token(username, AppRun.STUDENT_PASSWORD);
        DeviceInfo device = new DeviceInfo();
        device.setFirebaseToken(pushToken);
        device.setImei("490154203237518");
        DefaultApiController.getInstance().getDefaultApi().apiDeviceInfoPut(device, session);
        return session;
    }

    /** The pushes the server queued for the device token (and clears them). */
    List<Map<String, String>> pushes(String token) throws Exception {
        URL url = new URL("http://localhost:" + run.server().getPort() + "/stub/pushes?token=" + token);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            return new Gson().fromJson(in, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
    }

    /** Delivers the device's only queued push to the messaging service; returns the Intent it starts, followed. */
    Intent deliverPush(String token) throws Exception {
        List<Map<String, String>> pushes = pushes(token);
        assertTrue(pushes.toString(), pushes.size() == 1);
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGE);
        for (Map.Entry<String, String> data : pushes.get(0).entrySet()) {
            message.putExtra(data.getKey(), data.getValue());
        }
        deliver(message);
        assertTrue(AppRun.until(run::startPending));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        main = (FragmentActivity) run.follow();
        return started;
    }
}
