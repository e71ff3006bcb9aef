/*
 * Checks that every screen of the app can be built and have its layout inflated without a
 * reachable server, and that no View-typed instance field is left null afterwards. Before each
 * test a fake logged-in instructor is placed in the LoginController, and the API base path is
 * pointed at a local address where the calls fail. Activities are built straight from an Intent.
 * Fragments are attached to a MainActivity or a RegistrationActivity host. Each screen is then
 * given time for its failed calls to return before its declared View fields are checked by
 * reflection.
 */
package com.weltanor.drivingschool.gui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.activities.*;
import com.weltanor.drivingschool.gui.fragments.*;
import com.weltanor.drivingschool.gui.fragments.instructor.*;
import com.weltanor.drivingschool.gui.fragments.registration.*;
import com.weltanor.drivingschool.gui.fragments.student.*;
import com.weltanor.drivingschool.models.LessonDetailsModel;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.PushNotifModel;
import com.weltanor.drivingschool.models.StudentLocal;

import io.swagger.client.ApiInvoker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every screen inflates its layout and its binding leaves no view field null. No server runs: the
 * screens' API calls fail, which must not crash them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensBindTest {

    /**
     * Extra key under which the push-started activities receive their PushNotifModel.
     */
    private static final String PUSH = "PUSH_NOTIF_MODEL_EXTRA";

    @Before
    public void setUp() {
        // Every API call made while the screens start goes to this address and fails, so the test
        // also checks that those failures do not crash the screens.
        System.setProperty(ApiInvoker.BASE_PATH_PROPERTY, "http://localhost:1");
        // Screens that read the session get a user id, token and instructor role from the
        // LoginController, so they need no real login.
        LoginUserModel user = new LoginUserModel();
        user.setUserId(1);
        user.setSessionToken("token");
        user.setUserRole("ROLE_INSTRUCTOR");
        LoginController.getInstance().setLoginResults(user);
    }

    @After
    public void tearDown() {
        // The property is global to the JVM, so it is cleared to keep it out of later test
        // classes.
        System.clearProperty(ApiInvoker.BASE_PATH_PROPERTY);
    }

    @Test
    public void activitiesBind() throws Exception {
        // Each row holds an activity class and either null or the PushNotifModel that the activity
        // expects as its launch extra.
        Object[][] table = {
                {SplashScreenActivity.class, null},
                {LoginActivity.class, null},
                {RegistrationActivity.class, null},
                {MainActivity.class, null},
                {AttendValidationActivity.class, new PushNotifModel("#attend#", "token")},
                {FreeSlotConfirmationActivity.class, new PushNotifModel("#free_gap#", "token")},
                {FreeSlotAcceptStudentActivity.class,
                        new PushNotifModel("#free_gap_signup#", "token", "1", "2030-01-01", "10:00:00", "2030-01-01")},
        };
        for (Object[] row : table) {
            @SuppressWarnings("unchecked")
            Class<FragmentActivity> type = (Class<FragmentActivity>) row[0];
            Intent intent = new Intent();
            // Only activities opened by a push get the extra; the others are started with an empty
            // Intent.
            if (row[1] != null) {
                intent.putExtra(PUSH, (Parcelable) row[1]);
            }
            // setup() runs the activity through create, start and resume, so the views are
            // inflated and bound before the check.
            FragmentActivity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            assertViewsBound(activity);
        }
    }

    @Test
    public void fragmentsBind() throws Exception {
        StudentLocal student = new StudentLocal();
        student.setUserId(2);
        LessonModelLocalResponse lesson = new LessonModelLocalResponse();
        lesson.setLessonId(3L);
        lesson.setStudent(student);
        LessonDetailsModel detail = new LessonDetailsModel();
        detail.setTitle("Parking");
        detail.setDescription("Parallel parking");
        detail.setGrade(4);
        // Each row holds a fragment class followed by zero or more key/value pairs for its
        // arguments Bundle.
        Object[][] table = {
                {FragmentMainPager.class},
                {FragmentSchedule.class},
                {FragmentLessonRoute.class, "BUNDLE_LESSON_ID", 3},
                {FragmentAppointmentAddress.class},
                {FragmentInstructorCashPayment.class, "BUNDLE_STUDENT_ID", 2L},
                {FragmentInstructorCreateNewAppointment.class},
                {FragmentInstructorDrivingLicenceValidation.class, "BUNDLE_STUDENT_ID", 2L},
                {FragmentInstructorFinishLesson.class, "BUNDLE_LESSON_MODEL", lesson},
                {FragmentInstructorLessonStudent.class, "BUNDLE_LESSON_DETAIL", detail, "BUNDLE_LESSON_ID", 3L},
                {FragmentInstructorProfile.class},
                {FragmentInstructorScheduleInstructorDetails.class, "BUNDLE_LESSON_ID", 3L},
                {FragmentInstructorSelectStudentPayment.class},
                {FragmentInstructorStudentDiscounts.class, "BUNDLE_STUDENT_ID", 2L},
                {FragmentInstructorStudentInformation.class, "BUNDLE_STUDENT_ID", 2L, "BUNDLE_LESSON_ID", 3L},
                {FragmentInstructorStudentLessonDetailReview.class, "BUNDLE_LESSON_DETAIL", detail, "BUNDLE_LESSON_ID", 3L},
                {FragmentInstructorStudentLessonsProgress.class, "BUNDLE_STUDENT_ID", 2L, "BUNDLE_LESSON_ID", 3L},
                {FragmentInstructorStudents.class},
                {FragmentInstructorWelcome.class},
                {FragmentFreeSlotNotification.class, "time", "10:00:00", "date", "2030-01-01"},
                {FragmentInstructorMelrivelPaymet.class},
                {FragmentStudentBalanceInformation.class, "BUNDLE_STUDENT_ID", 2L},
                {FragmentStudentBilling.class, "BUNDLE_STUDENT_ID", 2L},
                {FragmentStudentDeposit.class, "BUNDLE_STUDENT_ID", 2L},
                {FragmentStudentEditProfile.class, "BUNDLE_STUDENT_ID", 2},
                {FragmentStudentInstructorInfo.class},
                {FragmentStudentLessonDetails.class, "BUNDLE_LESSON_DETAIL", detail},
                {FragmentStudentLessons.class},
                {FragmentStudentPaidInfos.class, "BUNDLE_STUDENT_ID", 2L},
                {FragmentStudentProfile.class},
                {FragmentStudentScheduleStudentDetails.class, "BUNDLE_LESSON_ID", 3L},
                {FragmentStudentUploadDriverLicense.class},
                {FragmentRegistrationPersonalInformations.class},
                {FragmentRegistrationAddress.class},
                {FragmentRegistrationAccountInformation.class},
                {FragmentRegistrationSocialLogin.class},
        };
        // Two hosts are needed because registration fragments go into the registration holder and
        // every other fragment goes into the main holder.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        for (Object[] row : table) {
            // newInstance() needs each fragment to have a public no-argument constructor.
            Fragment fragment = (Fragment) ((Class<?>) row[0]).newInstance();
            Bundle args = new Bundle();
            // The loop walks the key/value pairs. For example, the student-information row puts
            // BUNDLE_STUDENT_ID with 2L at i=1 and BUNDLE_LESSON_ID with 3L at i=3.
            for (int i = 1; i < row.length; i += 2) {
                Object value = row[i + 1];
                // The boxed type of the value picks the Bundle method. So 2L is stored as a long
                // and 3 as an int, matching what each fragment reads back.
                if (value instanceof Long) {
                    args.putLong((String) row[i], (Long) value);
                } else if (value instanceof Integer) {
                    args.putInt((String) row[i], (Integer) value);
                } else if (value instanceof String) {
                    args.putString((String) row[i], (String) value);
                } else {
                    // Any other value is stored as a Parcelable, here the lesson and the lesson
                    // detail models.
                    args.putParcelable((String) row[i], (Parcelable) value);
                }
            }
            fragment.setArguments(args);
            // A fragment goes into the registration host only if its package name ends in
            // ".registration".
            boolean step = fragment.getClass().getPackage().getName().endsWith(".registration");
            (step ? registration : main).getSupportFragmentManager().beginTransaction()
                    .replace(step ? R.id.registration_fragment_holder : R.id.fragment_holder, fragment)
                    .commitNow();
            settle();
            // A null view means the fragment never inflated a layout, which the field check could
            // not reveal.
            assertNotNull(row[0] + " has no view", fragment.getView());
            assertViewsBound(fragment);
        }
    }

    /** Runs the main looper while the failed API calls come back from their background threads. */
    private static void settle() throws InterruptedException {
        // Ten rounds of idling the main looper and sleeping 20 ms give the background threads
        // about 200 ms to fail and post their results.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs any callback posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertViewsBound(Object screen) throws IllegalAccessException {
        // getDeclaredFields() returns only the fields that the screen's own class declares, not
        // inherited ones. Static fields are skipped because they do not belong to the screen
        // instance.
        for (Field field : screen.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                // Binding fields are usually private, so they must be made accessible before they
                // are read.
                field.setAccessible(true);
                assertNotNull(screen.getClass().getSimpleName() + "." + field.getName(), field.get(screen));
            }
        }
    }
}
