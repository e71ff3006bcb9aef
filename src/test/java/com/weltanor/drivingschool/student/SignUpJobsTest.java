/*
 * Runs the three sign-up steps through the UI: personal data, an address from the Places widget,
 * then an account with a canton and an instructor of that canton, followed by a login that shows
 * the saved phone number. A second test recreates the activity after the address step and expects
 * the account step and the entered data to survive. A third test has a signed-up student share an
 * invite link and log out; the link is then opened as a VIEW intent, registration opens with the
 * canton choice hidden, and the server assigns the inviting student's instructor. The referral tag
 * is held in the RegistrationController singleton, so it is cleared both before and after each
 * test.
 */
package com.weltanor.drivingschool.student;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.controllers.RegistrationController;
import com.weltanor.drivingschool.gui.activities.LoginActivity;
import com.weltanor.drivingschool.gui.activities.MainActivity;
import com.weltanor.drivingschool.gui.activities.RegistrationActivity;
import com.weltanor.drivingschool.gui.fragments.registration.FragmentRegistrationAccountInformation;
import com.weltanor.drivingschool.gui.fragments.registration.FragmentRegistrationAddress;
import com.weltanor.drivingschool.gui.fragments.registration.FragmentRegistrationPersonalInformations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.swagger.client.model.InstructorModel;

import static com.weltanor.drivingschool.student.StudentJobsSupport.*;
import static org.junit.Assert.*;

/** Sign-up in three steps, with canton and instructor or with the referral tag of a shared invite link. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {
    /**
     * Started in setUp and stopped in tearDown for each test.
     */
    private AppRun run;

    /** The referral tag outlives the activities in the process, as on a phone; a new process starts without. */
    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // The singleton lives as long as the JVM, so without this reset a tag left by the invite
        // test would reach the other tests.
        RegistrationController.getInstance().setReferredInstructorUserTag("");
    }

    @After
    public void tearDown() {
        run.stop();
        RegistrationController.getInstance().setReferredInstructorUserTag("");
    }

    @Test
    public void signUpInThreeStepsWithCantonAndInstructor() {
        run.launch();
        run.current().findViewById(R.id.tv_registration).performClick();
        // follow moves on to the activity the tap started and returns it.
        Activity reg = run.follow();
        assertTrue(reg instanceof RegistrationActivity);
        int holder = R.id.registration_fragment_holder;

        // personal data: an empty first name is refused
        type(reg, R.id.registration_last_name, "Brunner");
        type(reg, R.id.registration_email, "mia@example.com");
        type(reg, R.id.registration_phone_number, "+41 79 111 22 33");
        type(reg, R.id.registration_user_proffesion, "Nurse");
        tap(reg, R.id.select_date);
        ((DatePickerDialog) dialog()).updateDate(2003, 8, 21);
        press(DialogInterface.BUTTON_POSITIVE);
        // The actual text is the assertion message, so a failure shows what the field held.
        assertTrue(text(reg, R.id.selected_date_text), text(reg, R.id.selected_date_text).contains("21/09/2003"));
        tap(reg, R.id.registration_infos_next);
        // With the first name left empty, Next sets an error and stays on the personal fragment.
        assertNotNull(((EditText) reg.findViewById(R.id.registration_first_name)).getError());
        assertTrue(front(reg, holder) instanceof FragmentRegistrationPersonalInformations);
        type(reg, R.id.registration_first_name, "Mia");
        tap(reg, R.id.registration_infos_next);

        // address through the Places widget
        assertTrue(front(reg, holder) instanceof FragmentRegistrationAddress);
        // The address step's first child fragment is the Places widget, and its root view is the
        // EditText; DONE puts the street part, "Seestrasse 5", in the address field.
        EditText place = (EditText) front(reg, holder).getChildFragmentManager().getFragments().get(0).getView();
        place.setText("Seestrasse 5, Zürich, Switzerland");
        place.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Seestrasse 5", text(reg, R.id.address));
        type(reg, R.id.registration_building_number, "5");
        type(reg, R.id.registration_zip_code, "8002");
        tap(reg, R.id.address_selected);

        // account: canton, then an instructor of that canton
        assertTrue(front(reg, holder) instanceof FragmentRegistrationAccountInformation);
        type(reg, R.id.registration_username, "mia");
        type(reg, R.id.registration_password, "s3cret");
        type(reg, R.id.registration_password_confirm, "s3cret");
        tap(reg, R.id.select_canton);
        // The canton is picked first, because the instructor list that follows is the canton's.
        pick("Zürich");
        assertEquals("Zürich", text(reg, R.id.selected_canton_text));
        tap(reg, R.id.select_instructor);
        pick("Anna Keller");
        assertEquals("Anna Keller", text(reg, R.id.selected_instructor));
        tap(reg, R.id.registration_finish);

        // reach follows up to five activity starts until the login screen is in front.
        reach(run, LoginActivity.class);
        assertTrue(run.login("mia", "s3cret") instanceof MainActivity);
        // quiet waits until no AsyncTask work remains and the main looper has stayed idle for more
        // than 10 checks, so the profile has loaded.
        quiet();
        assertTrue(run.screen(), run.screen().contains("Phone: +41 79 111 22 33"));
    }

    @Test
    public void turnedSignUpKeepsItsStepAndWhatWasEntered() {
        run.launch();
        run.current().findViewById(R.id.tv_registration).performClick();
        Activity reg = run.follow();
        personalAndAddress(reg, "Mia", "mia@example.com");

        // recreate replaces the activity, as a rotation does; the old reference is stale, so the
        // new one is taken from run.current().
        reg.recreate();
        quiet();
        reg = run.current();
        // The step survives recreation: the account fragment is still in front.
        assertTrue(front(reg, R.id.registration_fragment_holder) instanceof FragmentRegistrationAccountInformation);
        accountAndFinish(reg, "mia", "s3cret", "Zürich");

        reach(run, LoginActivity.class);
        assertTrue(run.login("mia", "s3cret") instanceof MainActivity);
        quiet();
        assertTrue(run.screen(), run.screen().contains("Phone: +41 79 111 22 33"));
    }

    @Test
    public void invitedFriendSignsUpWithReferralTagAfterStudentLogsOut() {
        AppRun.signUpStudent("lena");
        run.launch();
        Activity main = run.login("lena", AppRun.STUDENT_PASSWORD);
        quiet();
        tap(main, R.id.invite_friend_button);
        // The chooser holds the share intent in EXTRA_INTENT, and the link is that intent's
        // EXTRA_TEXT.
        Intent chooser = started(run, Intent.ACTION_CHOOSER);
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);

        // logging out hands the phone over: the saved token is gone and the login screen opens
        tap(main, R.id.logout);
        // Confirms the logout dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", LoginController.getInstance().getLoginToken());
        reach(run, LoginActivity.class);

        // the friend opens the shared link
        run.launch(AppRun.launcherIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)));
        Activity reg = reach(run, RegistrationActivity.class);
        personalAndAddress(reg, "Jan", "jan@example.com");
        // With a referral tag, the canton choice is hidden and no instructor is picked; the server
        // assigns one.
        assertEquals(View.GONE, reg.findViewById(R.id.select_canton).getVisibility());
        type(reg, R.id.registration_username, "jan");
        type(reg, R.id.registration_password, "pw-jan");
        type(reg, R.id.registration_password_confirm, "pw-jan");
        tap(reg, R.id.registration_finish);
        reach(run, LoginActivity.class);

        // the server gave the friend the inviting student's instructor
        run.login("jan", "pw-jan");
        // The login just made set the session's user, so this is the friend's id.
        int jan = LoginController.getInstance().getLoginUserModel().getUserId();
        InstructorModel instructor = AppRun.call(l -> ApiController.getInstance().apiInstructorForStudentGet(RP, jan, l));
        assertEquals("Keller", instructor.getLastName());
    }
}
