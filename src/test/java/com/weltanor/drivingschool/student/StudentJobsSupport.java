package com.weltanor.drivingschool.student;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.push_notif.DrivingSchoolMessagingService;
import com.weltanor.drivingschool.utils.CallSource;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import io.swagger.client.model.LessonResponse;
import io.swagger.client.model.LoginModel;
import io.swagger.client.model.LoginResModel;
import io.swagger.client.model.StudentModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the student job tests share: taps, typing, dialogs, the instructor's calls, pushes. */
final class StudentJobsSupport {
    static final RequestParameters RP = new RequestParameters(CallSource.ACTIVITY, null);

    private StudentJobsSupport() {
    }

    /** Follows started activities until one of the type is in front. */
    static Activity reach(AppRun run, Class<? extends Activity> type) {
        for (int i = 0; i < 5 && !type.isInstance(run.current()); i++) {
            run.follow();
        }
        assertTrue(run.screen(), type.isInstance(run.current()));
        return run.current();
    }

    /** The last started Intent with the action that names no app screen (a share, a call, a sign-in). */
    static Intent started(AppRun run, String action) {
        for (int i = 0; i < 2; i++) {
            List<Intent> outside = run.outside();
            for (int j = outside.size() - 1; j >= 0; j--) {
                if (action.equals(outside.get(j).getAction())) {
                    return outside.remove(j);
                }
            }
            run.follow();
        }
        throw new AssertionError("not started: " + action);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lets the app run until no API call is under way and the main thread has been idle a while. */
    static void quiet() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] calm = {0};
        AppRun.until(() -> {
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
            calm[0] = idle ? calm[0] + 1 : 0;
            return calm[0] > 10;
        });
    }

    /** Taps the view and lets the app run until its API answers land. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        quiet();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fragment shown in the holder. */
    static Fragment front(Activity activity, int holderId) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(holderId);
    }

    static Fragment front(Activity activity) {
        return front(activity, R.id.fragment_holder);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the showing dialog (DialogInterface.BUTTON_POSITIVE, ...). */
    static void press(int which) {
        Dialog dialog = dialog();
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        quiet();
    }

    /** Taps the row of the showing dialog's list that shows the text, as the user picks it. */
    static void pick(String text) {
        tapText(dialog().getWindow().getDecorView(), text);
    }

    /** Lays the view tree out on a phone-sized screen and taps the row that shows the text. */
    static void tapText(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        View row = find(root, text);
        assertTrue("no row " + text + " in " + AppRun.texts(root), row != null);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        quiet();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills the personal data and address steps of the sign-up and goes on to the account step. */
    static void personalAndAddress(Activity reg, String firstName, String email) {
        type(reg, R.id.registration_first_name, firstName);
        type(reg, R.id.registration_last_name, "Brunner");
        type(reg, R.id.registration_email, email);
        type(reg, R.id.registration_phone_number, "+41 79 111 22 33");
        type(reg, R.id.registration_user_proffesion, "Nurse");
        tap(reg, R.id.select_date);
        press(DialogInterface.BUTTON_POSITIVE);
        tap(reg, R.id.registration_infos_next);
        EditText place = (EditText) front(reg, R.id.registration_fragment_holder).getChildFragmentManager().getFragments().get(0).getView();
        place.setText("Seestrasse 5, Zürich, Switzerland");
        place.onEditorAction(EditorInfo.IME_ACTION_DONE);
        type(reg, R.id.registration_building_number, "5");
        type(reg, R.id.registration_zip_code, "8002");
        tap(reg, R.id.address_selected);
    }

    /** Fills the sign-up's account step (canton, then its instructor Anna Keller) and finishes. */
    static void accountAndFinish(Activity reg, String username, String password, String canton) {
        type(reg, R.id.registration_username, username);
        type(reg, R.id.registration_password, password);
        type(reg, R.id.registration_password_confirm, password);
        tap(reg, R.id.select_canton);
        pick(canton);
        tap(reg, R.id.select_instructor);
        pick("Anna Keller");
        tap(reg, R.id.registration_finish);
    }

    /** Logs the instructor in through the app's ApiController and returns the login. */
    static LoginUserModel instructorLogin() {
        LoginModel login = new LoginModel();
        login.setUsername(AppRun.INSTRUCTOR);
        login.setPassword(AppRun.INSTRUCTOR_PASSWORD);
        LoginResModel res = AppRun.call(l -> ApiController.getInstance().apiUserLoginPost(RP, login, l));
        return SwaggerToLocal.getLocalModel(res);
    }

    /** Runs the calls with the instructor logged in, then gives the session back. */
    static void asInstructor(Runnable calls) {
        LoginUserModel user = LoginController.getInstance().getLoginUserModel();
        LoginController.getInstance().setLoginResults(instructorLogin());
        try {
            calls.run();
        } finally {
            if (user != null) {
                LoginController.getInstance().setLoginResults(user);
            }
        }
    }

    /** The user id of the instructor's student, from the instructor's student list. */
    static int studentId(String username) {
        int[] id = new int[1];
        asInstructor(() -> {
            int instructorId = LoginController.getInstance().getLoginUserModel().getUserId();
            List<StudentModel> students = AppRun.call(l -> ApiController.getInstance().apiStudentsForInstructorGet(RP, instructorId, l));
            for (StudentModel student : students) {
                if (student.getUsername().equals(username)) {
                    id[0] = student.getUserId();
                }
            }
        });
        return id[0];
    }

    /** A day counted from today, as the server writes dates (yyyy-MM-dd). */
    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /** The instructor creates a lesson for the student, as the appointment screen sends it; returns its id. */
    static long lesson(int studentId, String date, String time) {
        long[] id = new long[1];
        asInstructor(() -> {
            LessonModelLocalRequest request = new LessonModelLocalRequest();
            request.setStudentUserId(studentId);
            int instructorId = LoginController.getInstance().getLoginUserModel().getUserId();
            request.setInstructorUserId(instructorId);
            request.setLessonDate(date);
            request.setLessonTime(time);
            request.setCategory("E");
            request.setPrice(95);
            request.setReminderHourBefore(2);
            request.setBeginDistance(200L);
            AppRun.call(l -> ApiController.getInstance().apiLessonPut(RP, request, l));
            List<LessonResponse> lessons = AppRun.call(l -> ApiController.getInstance().apiAllLesonsForUserGet(RP, instructorId, true, l));
            for (LessonResponse lesson : lessons) {
                id[0] = Math.max(id[0], lesson.getLessonId());
            }
        });
        return id[0];
    }

    /** Hands the device's new push token to the app's messaging service. */
    static void newPushToken(String token) {
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
    }

    /** The pushes the server queued for the device token (taken from its queue). */
    static List<Map<String, String>> pushes(AppRun run, String token) throws Exception {
        URL url = new URL("http://localhost:" + run.server().getPort() + "/stub/pushes?token=" + token);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<List<Map<String, String>>>() { }.getType());
        }
    }

    /** The push data as extras of an Intent, as the messaging service and the tray deliver them. */
    static Intent message(Intent intent, Map<String, String> data) {
        for (Map.Entry<String, String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        return intent;
    }

    /** Delivers the device's one queued push to the app's messaging service; returns its data. */
    static Map<String, String> deliverPush(AppRun run, String token) throws Exception {
        List<Map<String, String>> pushes = pushes(run, token);
        assertEquals(1, pushes.size());
        deliver(message(new Intent(FirebaseMessagingService.ACTION_MESSAGE), pushes.get(0)));
        return pushes.get(0);
    }

    private static void deliver(Intent intent) {
        Robolectric.buildService(DrivingSchoolMessagingService.class, intent).create().startCommand(0, 1);
        AppRun.settle(300);
    }
}
