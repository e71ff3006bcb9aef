/*
 * Tests the instructor's push-notification flows under Robolectric: attendance requests, free-slot
 * offers, and which screen a tapped push opens. Pushes the server sends are read per device token
 * with the helper's pushes and delivered with deliverPush. The student's side is driven straight
 * through the API with the student's session token. A restart after the app was closed is
 * recreated by clearing LoginController's private loginUserModel by reflection and launching the
 * launcher intent with the push data as extras.
 */
package com.weltanor.drivingschool.instructor;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alamkanak.weekview.WeekView;
import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.DefaultApiController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.activities.FreeSlotAcceptStudentActivity;
import com.weltanor.drivingschool.gui.activities.MainActivity;
import com.weltanor.drivingschool.gui.fragments.FragmentSchedule;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorFinishLesson;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.push_notif.FirebaseController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import io.swagger.client.model.LessonResponse;

import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.RP;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.TODAY;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.TOMORROW;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.device;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.dialog;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.lesson;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.me;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.student;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.studentDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The instructor's push jobs: attendance, free slots, and the screens the instructor's pushes open. */
@RunWith(RobolectricTestRunner.class)
public class InstructorPushJobsTest {
    /**
     * The shared helper, rebuilt before every test and stopped after it.
     */
    private InstructorJobsSupport ins;

    @Before
    public void up() throws Exception {
        ins = new InstructorJobsSupport();
    }

    @After
    public void down() {
        ins.run.stop();
    }

    /**
     * The push that reaches the student's device carries type "#attend#". Its text is stored under
     * a key equal to that type, and names the logged-in instructor.
     */
    @Test
    public void attendanceRequestReachesTheStudentsPhone() throws Exception {
        ins.login();
        int lena = student("lena", "Lena", "Meier");
        studentDevice("lena", "phone-lena");
        int lessonId = lesson(lena, TODAY, "08:00:00");
        ins.back();
        ins.openLesson(lessonId, TODAY);
        ins.tap(R.id.btn_student_attend_request);
        assertEquals(ins.main.getString(R.string.attend_request_successfully_sent), ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> pushes = ins.pushes("phone-lena");
        assertEquals("#attend#", pushes.get(0).get("type"));
        assertEquals("Anna Keller asks you to confirm your attendance", pushes.get(0).get("#attend#"));
    }

    @Test
    public void confirmedAttendancePushOpensFinishLesson() throws Exception {
        // Registers the instructor's device token first so the confirmation push has a device to
        // reach.
        device("phone-keller");
        ins.login();
        int lena = student("lena", "Lena", "Meier");
        String lenaSession = AppRun.token("lena", AppRun.STUDENT_PASSWORD);
        int lessonId = lesson(lena, TODAY, "08:00:00");
        ins.back();
        ins.openLesson(lessonId, TODAY);
        // The student confirms through the API with her own session. Delivering the resulting push
        // must start its activity as a new task and show finish-lesson inside MainActivity.
        DefaultApiController.getInstance().getDefaultApi().apiStudentAttendConformationResponsePut(me(), lenaSession);
        Intent opened = ins.deliverPush("phone-keller");
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ins.main instanceof MainActivity);
        assertTrue(ins.run.screen(), ins.front() instanceof FragmentInstructorFinishLesson);
        assertEquals(ins.main.getString(R.string.push_notif_student_confirmed_attendance), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps an empty slot tomorrow at 14:00 and submits once with an empty message, which must be
     * refused. Then it offers the slot to students and checks the offer push, including its date,
     * time and 12:00 deadline. After the student signs up through the API, a tap on the
     * instructor's push opens the accept screen. Accepting as a single lesson books the lesson at
     * 95.0 and finishes that screen.
     */
    @Test
    public void freeSlotOfferedThenAcceptedBooksTheLesson() throws Exception {
        device("phone-keller");
        ins.login();
        int lena = student("lena", "Lena", "Meier");
        String lenaSession = studentDevice("lena", "phone-lena");
        ins.back();
        LocalDate day = LocalDate.parse(TOMORROW);
        Calendar slot = Calendar.getInstance();
        // Calendar months are zero-based, and seconds are set to 0, so the slot reads back as
        // 14:00:00.
        slot.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), 14, 0, 0);
        WeekView week = ins.page(FragmentSchedule.class).getView().findViewById(R.id.week_view);
        // Calls the listener that a tap on an empty part of the week would call, with the slot's
        // time.
        week.getEmptyViewClickListener().onEmptyViewClicked(slot);
        AppRun.settle(300);
        ins.type(R.id.message_to_send, "Free slot tomorrow at two");
        // Clearing the text just typed leaves the field empty, so the first submit below hits the
        // empty-message check.
        ins.type(R.id.message_to_send, "");
        ins.tap(R.id.response_until);
        TimePickerDialog deadline = (TimePickerDialog) dialog();
        // The deadline time is later carried in the push's expirationDate as "12:00", without
        // seconds.
        deadline.updateTime(12, 0);
        deadline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ins.tap(R.id.submit_button_free_slot);
        assertEquals(ins.main.getString(R.string.write_message_to_send), ShadowToast.getTextOfLatestToast());
        ins.type(R.id.message_to_send, "Free slot tomorrow at two");
        ins.tap(R.id.submit_button_free_slot);
        assertEquals(ins.main.getString(R.string.notify_all_students), ShadowToast.getTextOfLatestToast());
        Map<String, String> offer = ins.pushes("phone-lena").get(0);
        // The offer's text sits under a key equal to its type, as in the attendance push.
        assertEquals("#free_gap# Free slot tomorrow at two " + TOMORROW + " 14:00:00 12:00", offer.get("type") + " "
                + offer.get("#free_gap#") + " " + offer.get("date") + " " + offer.get("time") + " " + offer.get("expirationDate"));
        DefaultApiController.getInstance().getDefaultApi().apiLessonGapSignUpPut(me(), lena, lenaSession);
        // The app was closed: the tap on the notification starts a new process, with no login in memory,
        // and hands the push's data to the launcher screen.
        Field login = LoginController.class.getDeclaredField("loginUserModel");
        login.setAccessible(true);
        login.set(LoginController.getInstance(), null);
        // Every entry of the instructor's first push is copied into the launcher intent as a
        // string extra, the form a tray tap hands over.
        Intent tap = AppRun.launcherIntent();
        for (Map.Entry<String, String> data : ins.pushes("phone-keller").get(0).entrySet()) {
            tap.putExtra(data.getKey(), data.getValue());
        }
        // launch replaces main, so the taps below go to the newly opened activity.
        ins.main = (FragmentActivity) ins.run.launch(tap);
        assertTrue(ins.run.screen(), ins.main instanceof FreeSlotAcceptStudentActivity);
        AppRun.settle(600);
        ins.tap(R.id.bt_accept_student_free_slot_notification);
        ins.pick(ins.main.getString(R.string.dialog_category_one_lesson));
        // Picking the category both books the lesson and finishes the accept screen.
        assertTrue(ins.main.isFinishing());
        List<LessonResponse> lessons = AppRun.call(l -> ApiController.getInstance().apiAllLesonsForUserGet(RP, me(), true, l));
        assertEquals(1, lessons.size());
        assertEquals(TOMORROW + " 14:00:00 Lena 95.0", lessons.get(0).getAppointmentDate() + " " + lessons.get(0).getAppointmentTime()
                + " " + lessons.get(0).getStudent().getFirstName() + " " + lessons.get(0).getPrice());
    }

    /** The tray's tap on a "student signed up" push after a restart, with no login in memory. */
    private static Intent signUpTap(int studentId) throws Exception {
        Field login = LoginController.class.getDeclaredField("loginUserModel");
        login.setAccessible(true);
        login.set(LoginController.getInstance(), null);
        // userId goes in as a string because every push data value is a string.
        return AppRun.launcherIntent().putExtra("type", "#free_gap_signup#")
                .putExtra("#free_gap_signup#", "Lena Meier signed up for the free slot").putExtra("userId", String.valueOf(studentId));
    }

    /**
     * The accept button must show the not-loaded toast in two cases. The first is a tap made as
     * soon as the login answer has been taken, before the instructor's data arrives. The second is
     * a push naming a student the server does not know.
     */
    @Test
    public void freeSlotAcceptWaitsForTheInstructorAndTheStudent() throws Exception {
        ins.login();
        int lena = student("lena", "Lena", "Meier");
        String notLoaded = ins.main.getString(R.string.attend_validation_instructor_data_not_fetched_yet);
        // tapped right after the main looper's task that takes the screen's token login answer, so the
        // answers to the requests it sends can't have landed; the refusal is read at the tap
        ins.main = (FragmentActivity) ins.run.launch(signUpTap(lena));
        // Runs main-looper tasks one at a time until the login model is set, giving up after 10
        // seconds. It sleeps 2 ms only while the looper is idle, so background answers can land
        // without a busy spin.
        long end = System.currentTimeMillis() + 10_000;
        while (LoginController.getInstance().getLoginUserModel() == null && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(2);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        ins.main.findViewById(R.id.bt_accept_student_free_slot_notification).performClick();
        assertEquals(notLoaded, ShadowToast.getTextOfLatestToast());
        // a push for a student the server does not know: the student request fails
        ins.main = (FragmentActivity) ins.run.launch(signUpTap(lena + 100));
        AppRun.settle(600);
        // The first case left a toast with the same text, so the toast is cleared here. Without
        // the reset, the assertion could pass on that older toast.
        ShadowToast.reset();
        ins.main.findViewById(R.id.bt_accept_student_free_slot_notification).performClick();
        assertEquals(notLoaded, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmedAttendanceTapAfterColdStartOpensTheMainScreen() {
        // A lesson model with no fields set is put into FirebaseController before the restart
        // launch. The attendance-confirmed tap must then open MainActivity without showing
        // finish-lesson.
        FirebaseController.getInstance().setLessonModelLocalResponse(new LessonModelLocalResponse());
        ins.main = (FragmentActivity) ins.run.launch(AppRun.launcherIntent()
                .putExtra("type", "#attend_confirmed#").putExtra("#attend_confirmed#", "Lena Meier confirmed the attendance"));
        assertTrue(ins.run.screen(), ins.main instanceof MainActivity);
        for (Fragment shown : ins.main.getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof FragmentInstructorFinishLesson);
        }
    }
}
