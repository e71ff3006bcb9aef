/*
 * Robolectric tests of where the app goes from its launch and from the login screen. Every test
 * gets a fresh AppRun, started before and stopped after it. Tests set up state through AppRun's
 * direct API calls and LoginController, launch through the launcher intent, and then check the
 * activity in front, the latest toast, the stored token and the described screen.
 */
package com.weltanor.drivingschool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.controllers.RegistrationController;
import com.weltanor.drivingschool.gui.activities.LoginActivity;
import com.weltanor.drivingschool.gui.activities.MainActivity;
import com.weltanor.drivingschool.gui.activities.RegistrationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The entry jobs from the app's start: launch routing (no token, saved token, unknown token,
 * referral link) and password login.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {
    private AppRun run;

    @Before
    public void startServer() throws Exception {
        run = AppRun.start();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    @Test
    public void launchWithoutTokenOpensLogin() {
        assertTrue(run.launch() instanceof LoginActivity);
    }

    @Test
    public void launchWithSavedTokenOpensMainAndSwapsTheToken() {
        String token = AppRun.token(AppRun.INSTRUCTOR, AppRun.INSTRUCTOR_PASSWORD);
        // The stored token is recorded before launch. The asserts then expect MainActivity in
        // front and a different token stored afterwards.
        LoginController.getInstance().recordLoginToken(token);

        Activity main = run.launch();

        assertTrue(main instanceof MainActivity);
        assertTrue(LoginController.getInstance().isUserInstructor());
        assertNotEquals(token, LoginController.getInstance().getLoginToken());
        // The screen description doubles as the failure message, so a failing check prints what
        // was shown.
        assertTrue(run.screen(), run.screen().contains("FragmentInstructorWelcome"));
    }

    @Test
    public void launchWithUnknownTokenToastsAndOpensLogin() {
        LoginController.getInstance().recordLoginToken("unknown-token");

        assertTrue(run.launch() instanceof LoginActivity);
        // The toast is compared with the app's login_failed resource string rather than with a
        // literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_failed),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginOpensMainWithTheRolesTabs() {
        // The student must exist on the server before the login screen can accept these
        // credentials.
        AppRun.signUpStudent("lena");
        run.launch();

        Activity main = run.login("lena", AppRun.STUDENT_PASSWORD);

        assertTrue(main instanceof MainActivity);
        assertFalse(LoginController.getInstance().isUserInstructor());
        assertFalse(LoginController.getInstance().getLoginToken().isEmpty());
        // describe sorts child fragments by tag, so the expected order of the pager's three tabs
        // is stable.
        assertTrue(run.screen(), run.screen().contains(
                "FragmentMainPager [FragmentStudentProfile, FragmentSchedule, FragmentStudentLessons]"));
    }

    @Test
    public void turnedMainScreenKeepsItsOnePager() {
        AppRun.signUpStudent("lena");
        run.launch();
        Activity main = run.login("lena", AppRun.STUDENT_PASSWORD);

        // recreate rebuilds MainActivity and idling runs the rebuild. A back stack of exactly 1
        // then shows that the pager fragment was not added a second time.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity turned = (MainActivity) run.current();
        assertNotSame(main, turned);
        assertEquals(1, turned.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        run.launch();

        assertTrue(run.login(AppRun.INSTRUCTOR, "wrong") instanceof LoginActivity);
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the stored token as an empty string.
        assertEquals("", LoginController.getInstance().getLoginToken());
    }

    @Test
    public void referralLinkOpensRegistrationWithTheTag() {
        Uri link = Uri.parse("https://invite.drivingschool.invalid/?user_tag=a1b2c3");

        // A VIEW intent with the link as data is sent to the same launcher class. The asserts
        // expect RegistrationActivity in front and the link's user_tag value stored in
        // RegistrationController.
        Activity registration = run.launch(AppRun.launcherIntent().setAction(Intent.ACTION_VIEW).setData(link));

        assertTrue(registration instanceof RegistrationActivity);
        assertEquals("a1b2c3", RegistrationController.getInstance().getReferredInstructorUserTag());
    }
}
