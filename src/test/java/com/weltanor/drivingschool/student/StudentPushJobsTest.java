/*
 * Tests how the student app handles pushes that the instructor's actions at the server send. setUp
 * logs the student in with a push token set and READ_PHONE_STATE granted, then registers a second
 * token for the instructor, so pushes to either phone can be read back by token. Each test makes
 * the server send a push as the instructor, delivers it to the student's running app or launches
 * the app with it, answers in the activity it opens, and checks the first push listed for the
 * instructor's token.
 */
package com.weltanor.drivingschool.student;

import android.Manifest;
import android.app.Activity;

import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.activities.AttendValidationActivity;
import com.weltanor.drivingschool.gui.activities.FreeSlotConfirmationActivity;
import com.weltanor.drivingschool.models.PushNotifModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import io.swagger.client.model.PushNotificationModel;

import static com.weltanor.drivingschool.student.StudentJobsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The student's pushes: attendance request → confirm, free slot offer → sign up or expired. */
@RunWith(RobolectricTestRunner.class)
public class StudentPushJobsTest {
    /**
     * The student's push token, set before login; her pushes are read back by it.
     */
    private static final String PHONE = "push-token-lena";
    private static final String INSTRUCTOR_PHONE = "push-token-keller";
    private AppRun run;

    /** Lena's phone gets its push token and registers it at her login; the instructor's phone is registered too. */
    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        AppRun.signUpStudent("lena");
        // Granted before the login that registers the student's device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        newPushToken(PHONE);
        run.launch();
        run.login("lena", AppRun.STUDENT_PASSWORD);
        quiet();
        // The instructor's token is registered through the API with a device id, so answers from
        // the student's phone have a device to reach.
        asInstructor(() -> AppRun.call(l -> ApiController.getInstance().apiDeviceInfoPut(RP, INSTRUCTOR_PHONE, "358240051111110", l)));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The instructor offers a free slot on the day with the answer deadline (HH:mm). */
    private static void offerFreeSlot(String date, String deadline) {
        asInstructor(() -> {
            PushNotificationModel offer = new PushNotificationModel();
            offer.setNotificationValue("Free slot at 10:00");
            offer.setNotificationLessonDate(date);
            offer.setNotificationLessonTime("10:00:00");
            offer.setNotificationExpirationDate(deadline);
            // Read inside asInstructor, so this is the instructor's user id, not the student's.
            int instructorId = LoginController.getInstance().getLoginUserModel().getUserId();
            AppRun.call(l -> ApiController.getInstance().apiLessonGapPut(RP, instructorId, offer, l));
        });
    }

    /**
     * Type of the first push, or null when there is none, so a test can assert that nothing was
     * sent.
     */
    private static String type(List<Map<String, String>> pushes) {
        return pushes.isEmpty() ? null : pushes.get(0).get("type");
    }

    @Test
    public void attendancePushOpensConfirmationThatAnswersInstructor() throws Exception {
        int lena = LoginController.getInstance().getLoginUserModel().getUserId();
        asInstructor(() -> AppRun.call(l -> ApiController.getInstance().apiAttendConformationPut(RP, lena, l)));
        // deliverPush hands the student's push to the app and returns its data; type #attend# must
        // open AttendValidationActivity.
        assertEquals("#attend#", deliverPush(run, PHONE).get("type"));
        Activity attend = reach(run, AttendValidationActivity.class);
        quiet();
        tap(attend, R.id.bt_confirm_attendance);
        assertEquals("Your answer was sent", ShadowToast.getTextOfLatestToast());
        assertTrue(attend.isFinishing());
        // Confirming sends #attend_confirmed# to the instructor's phone.
        assertEquals("#attend_confirmed#", type(pushes(run, INSTRUCTOR_PHONE)));
    }

    @Test
    public void freeSlotPushOpensSignUpThatReachesInstructor() throws Exception {
        // A deadline of 23:59 keeps this offer open while the test answers it.
        offerFreeSlot(day(1), "23:59");
        assertEquals("#free_gap#", deliverPush(run, PHONE).get("type"));
        Activity slot = reach(run, FreeSlotConfirmationActivity.class);
        quiet();
        tap(slot, R.id.bt_confirm_free_slot_notification);
        assertEquals("Your answer was sent", ShadowToast.getTextOfLatestToast());
        assertEquals("#free_gap_signup#", type(pushes(run, INSTRUCTOR_PHONE)));
    }

    @Test
    public void expiredFreeSlotTappedInTrayIsRefused() throws Exception {
        // A deadline of 00:00 on day(0) leaves the offer expired when it is answered, unlike the
        // 23:59 offer above.
        offerFreeSlot(day(0), "00:00");
        Map<String, String> push = pushes(run, PHONE).get(0);
        // The push is not delivered to the running app; its data goes on a launcher intent, as
        // when the notification is tapped in the tray.
        run.launch(message(AppRun.launcherIntent(), push));
        Activity slot = reach(run, FreeSlotConfirmationActivity.class);
        PushNotifModel offer = slot.getIntent().getParcelableExtra("PUSH_NOTIF_MODEL_EXTRA");
        // The offer reaches the activity as PUSH_NOTIF_MODEL_EXTRA, with the push type as name and
        // the offer text as value.
        assertEquals("#free_gap# Free slot at 10:00", offer.getName() + " " + offer.getValue());
        quiet();
        tap(slot, R.id.bt_confirm_free_slot_notification);
        assertEquals("This free slot has expired", ShadowToast.getTextOfLatestToast());
        // A refused answer sends nothing, so the instructor's phone has no push.
        assertNull(type(pushes(run, INSTRUCTOR_PHONE)));
    }
}
