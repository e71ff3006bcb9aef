/*
 * Drives the student login screen under Robolectric through three flows: the forgot-password
 * dialog, Google sign-in and Facebook sign-in. Each test gets a fresh AppRun from setUp, and
 * tearDown stops it. The social tests click a login icon and then hand the login activity a result
 * for the sign-in intent it started (signIn and answer), so the app's own result handling runs as
 * if that sign-in screen had returned an account. An account the server does not know leads
 * through a dialog to RegistrationActivity, and a later answer for the same account reaches
 * MainActivity.
 */
package com.weltanor.drivingschool.student;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.gui.activities.LoginActivity;
import com.weltanor.drivingschool.gui.activities.MainActivity;
import com.weltanor.drivingschool.gui.activities.RegistrationActivity;
import com.weltanor.drivingschool.gui.fragments.registration.FragmentRegistrationSocialLogin;
import com.weltanor.drivingschool.models.FacebookLoginDeatilsLocalModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.swagger.client.model.AddStudentModel;
import io.swagger.client.model.SocialNetworkModel;
import io.swagger.client.model.UserSocialNetworkModel;

import static com.weltanor.drivingschool.student.StudentJobsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password; Google and Facebook login, with the register dialog after a 406 and the social sign-up. */
@RunWith(RobolectricTestRunner.class)
public class StudentLoginJobsTest {
    /**
     * Created anew in setUp before each test and stopped in tearDown after it.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void forgotPasswordRefusesEmptyEmailThenSendsRequest() {
        // The student is signed up before the app launches, so the account exists when the login
        // screen opens.
        AppRun.signUpStudent("lena");
        Activity login = run.launch();
        tap(login, R.id.tv_forgot_password);
        // Pressing OK while the email field is empty must not go on: the field gets an error and
        // the dialog stays open, as the next three lines check.
        press(DialogInterface.BUTTON_POSITIVE);
        // The field is read from the dialog that is still showing, so it is the same field that
        // gets the address below.
        EditText email = dialog().findViewById(R.id.et_dialog_email);
        assertNotNull(email.getError());
        assertTrue(dialog().isShowing());
        email.setText("lena@example.com");
        // With an address in place the same button goes through, and the toast must carry the
        // app's change_password string.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(login.getString(R.string.change_password), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the login button and answers the sign-in screen it opens with the user's pick. */
    private void signIn(Activity login, int button, String action, Intent pick) {
        // The click makes the login activity start its sign-in intent, which answer then finds by
        // its action.
        login.findViewById(button).performClick();
        answer(login, action, pick);
    }

    /** Answers the sign-in screen the login opened with the user's pick. */
    private void answer(Activity login, String action, Intent pick) {
        // started(run, action) gives the intent the activity started for that action, and
        // receiveResult delivers RESULT_OK with the pick for it, so onActivityResult runs as if
        // that screen had finished.
        shadowOf(login).receiveResult(started(run, action), Activity.RESULT_OK, pick);
        quiet();
    }

    /**
     * Builds the result a Google sign-in returns: a fixed account id, names and email with the
     * given id token, so two calls differ only in the token (idtoken-1 for the sign-up, idtoken-2
     * for the later login).
     */
    private static Intent googleAccount(String idToken) {
        return new Intent().putExtra(GoogleSignInApi.EXTRA_ID, "108734").putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, idToken)
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, "lara.weber@example.com").putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, "Lara Weber")
                .putExtra(GoogleSignInApi.EXTRA_GIVEN_NAME, "Lara").putExtra(GoogleSignInApi.EXTRA_FAMILY_NAME, "Weber");
    }

    @Test
    public void googleLoginOfNewAccountSignsUpThenLogsIn() {
        // For this new account the sign-in ends in a dialog, and its OK button leads to
        // RegistrationActivity.
        signIn(run.launch(), R.id.iv_google, GoogleSignInApi.ACTION_SIGN_IN, googleAccount("idtoken-1"));
        press(DialogInterface.BUTTON_POSITIVE);
        Activity reg = reach(run, RegistrationActivity.class);
        // The form gets the same first name and email that the Google account carries.
        personalAndAddress(reg, "Lara", "lara.weber@example.com");
        // Finishes the sign-up with a username, password and the value Aargau for the account
        // step.
        accountAndFinish(reg, "lara", "pw-lara", "Aargau");

        // the social sign-up opens the login with "g", which signs in with Google at once
        Activity login = run.follow();
        // The app is expected to have opened the login screen itself after the sign-up, without
        // any tap from the test.
        assertTrue(login instanceof LoginActivity);
        // The registration activity still holds its social-login fragment while the login screen
        // is in front.
        assertTrue(front(reg, R.id.registration_fragment_holder) instanceof FragmentRegistrationSocialLogin);
        // The second answer uses a new token for the same account, which is now known, so it leads
        // to MainActivity.
        answer(login, GoogleSignInApi.ACTION_SIGN_IN, googleAccount("idtoken-2"));
        reach(run, MainActivity.class);
        quiet();
        // run.screen() is also the failure message, so a failed check prints what the screen
        // showed.
        assertTrue(run.screen(), run.screen().contains("Email: lara.weber@example.com"));
    }

    @Test
    public void facebookLoginOffersSignUpForUnknownAccountAndLogsInLinkedOne() {
        Activity login = run.launch();
        // One pick serves both sign-ins: first while the Facebook user fb-5521 is unknown, then
        // after it has been linked.
        Intent pick = new Intent().putExtra(LoginResult.EXTRA_USER_ID, "fb-5521")
                .putExtra(LoginResult.EXTRA_EMAIL, "noah.frei@example.com").putExtra(LoginResult.EXTRA_NAME, "Noah Frei");
        signIn(login, R.id.iv_facebook, LoginManager.ACTION_LOGIN, pick);
        // OK on the sign-up offer opens RegistrationActivity.
        press(DialogInterface.BUTTON_POSITIVE);
        Activity reg = reach(run, RegistrationActivity.class);
        // The Facebook details reach the registration screen as a parcelable extra under
        // FACEBOOK_MODEL_EXTRA; its id must be the user id from the pick.
        FacebookLoginDeatilsLocalModel offered = reg.getIntent().getParcelableExtra("FACEBOOK_MODEL_EXTRA");
        assertEquals("fb-5521", offered.getId());

        // the account gets linked at the server through the app's social sign-up call
        AddStudentModel student = new AddStudentModel();
        student.setUsername("noah");
        student.setFirstName("Noah");
        student.setLastName("Frei");
        student.setEmail("noah.frei@example.com");
        // The new student belongs to the instructor whose user id instructorLogin() returns.
        student.setInstructorId(instructorLogin().getUserId());
        UserSocialNetworkModel social = new UserSocialNetworkModel();
        // Provider "f" with social user id fb-5521, the same id the pick carries, is what lets the
        // second Facebook login find this account.
        social.setProvider("f");
        social.setSocialUserId("fb-5521");
        SocialNetworkModel model = new SocialNetworkModel();
        model.setAddStudentModel(student);
        model.setUserSocialNetworkModel(social);
        // The sign-up goes straight to the server through ApiController, so the registration
        // screen opened above takes no part in it.
        AppRun.call(l -> ApiController.getInstance().apiUserSocialNetworkSignUpPost(RP, model, l));

        // The same pick now belongs to a linked account, so the login reaches MainActivity without
        // the dialog being answered.
        signIn(login, R.id.iv_facebook, LoginManager.ACTION_LOGIN, pick);
        reach(run, MainActivity.class);
        quiet();
        assertTrue(run.screen(), run.screen().contains("Name: Noah"));
    }
}
