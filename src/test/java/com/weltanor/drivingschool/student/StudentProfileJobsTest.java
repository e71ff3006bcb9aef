package com.weltanor.drivingschool.student;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.activities.LoginActivity;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentEditProfile;
import com.weltanor.drivingschool.gui.fragments.FragmentMainPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.swagger.client.ApiInvoker;
import io.swagger.client.model.DriverLicenceModel;

import static com.weltanor.drivingschool.student.StudentJobsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The student's profile and the screens it opens: edit, password, licence, instructor; exit. */
@RunWith(RobolectricTestRunner.class)
public class StudentProfileJobsTest {
    private AppRun run;
    /**
     * Set in setUp from run.login; the offline test replaces it with the activity that its second
     * login opens.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        AppRun.signUpStudent("lena");
        run.launch();
        // Logs in with the shared student password, which the password test then uses as the
        // correct old one.
        main = run.login("lena", AppRun.STUDENT_PASSWORD);
        quiet();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Dialog views live in the dialog's own window, not in main's, so they are looked up through
     * dialog().
     */
    private static void dialogField(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    @Test
    public void editedProfileIsSavedAndReadBack() {
        // The profile header shows the first name given at sign-up.
        assertEquals("Name: Lena", text(main, R.id.user_profile_name));
        tap(main, R.id.user_edit_profile_button);
        assertTrue(front(main) instanceof FragmentStudentEditProfile);
        // The edit form opens filled in, here with the city stored for the student.
        assertEquals("Zürich", text(main, R.id.registration_city));
        type(main, R.id.registration_first_name, "Helena");
        type(main, R.id.phone_number, "+41 78 000 11 22");
        // The zip code is cleared so the first submit fails validation before anything is saved.
        type(main, R.id.registration_zip_code, "");
        type(main, R.id.registration_city, "Winterthur");
        tap(main, R.id.submit);
        // The error sits on the zip field itself and the other input stays typed, so the second
        // submit needs only the zip code.
        assertEquals("Please enter the zip code", ((EditText) main.findViewById(R.id.registration_zip_code)).getError().toString());
        type(main, R.id.registration_zip_code, "8400");
        tap(main, R.id.submit);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());

        // Back on the profile, the new name and phone must show, which checks that the saved
        // values are read back and not only kept in the form.
        main.onBackPressed();
        quiet();
        assertEquals("Name: Helena", text(main, R.id.user_profile_name));
        assertEquals("Phone: +41 78 000 11 22", text(main, R.id.user_profile_phone_number));
        // Reopening the form must show the new city and zip code as well.
        tap(main, R.id.user_edit_profile_button);
        assertEquals("Winterthur", text(main, R.id.registration_city));
        assertEquals("8400", text(main, R.id.registration_zip_code));
    }

    @Test
    public void changePasswordChecksOldOne() {
        tap(main, R.id.user_edit_profile_button);
        tap(main, R.id.change_password);
        // A wrong old password must give the failure toast.
        dialogField(R.id.et_dialog_old_password, "guessed");
        dialogField(R.id.et_dialog_new_password, "n3w-pass");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Could not change the password", ShadowToast.getTextOfLatestToast());

        // The dialog is opened again for the second try, this time with the correct old password.
        tap(main, R.id.change_password);
        dialogField(R.id.et_dialog_old_password, AppRun.STUDENT_PASSWORD);
        dialogField(R.id.et_dialog_new_password, "n3w-pass");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // A server login with the new password gives a token only if the change took effect there.
        assertNotNull(AppRun.token("lena", "n3w-pass"));
    }

    @Test
    public void uploadedDrivingLicenceReachesInstructor() {
        // The student's id is read now, while she is logged in, because the instructor later asks
        // the server for the licence by this id.
        int lena = LoginController.getInstance().getLoginUserModel().getUserId();
        tap(main, R.id.driver_license);
        // Category B is picked by its visible text.
        tapText(main.getWindow().getDecorView(), "Category: B");
        type(main, R.id.registration_number, "ZH-998877");
        // The date dialog's month is zero-based: updateDate(2031, 5, 30) on the next line picks 30
        // June 2031, which the server returns below as 2031-06-30.
        tap(main, R.id.choose_date_btn);
        ((DatePickerDialog) dialog()).updateDate(2031, 5, 30);
        press(DialogInterface.BUTTON_POSITIVE);

        // the phone's camera app takes the picture
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering an activity for ACTION_IMAGE_CAPTURE gives the capture intent somewhere to
        // resolve; without it the package manager finds no camera app.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap(main, R.id.take_picture_btn);
        Bitmap photo = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        // The picture comes back as a Bitmap under the "data" extra, the way a capture result
        // without an output uri carries its thumbnail.
        shadowOf(main).receiveResult(started(run, MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, new Intent().putExtra("data", photo));

        tap(main, R.id.upload_driver_license);
        assertEquals("Driving licence uploaded", ShadowToast.getTextOfLatestToast());
        // After the upload the app returns to the main pager.
        assertTrue(front(main) instanceof FragmentMainPager);

        // The licence is read back with the instructor's session and checked field by field, down
        // to a non-empty stored image.
        asInstructor(() -> {
            DriverLicenceModel licence = AppRun.call(l -> ApiController.getInstance().apiDriverLicenceGet(RP, lena, l));
            assertEquals("ZH-998877", licence.getRegistrationNumber());
            assertEquals("2031-06-30", licence.getExpiryDate());
            assertEquals("B", licence.getCategories().getCategories().get(0).getCategoryName());
            assertFalse(licence.getFileAsBase64().isEmpty());
        });
    }

    @Test
    public void instructorInfoAndCall() {
        tap(main, R.id.student_instructor);
        assertEquals("Name: Anna Keller", text(main, R.id.instructor_profile_name));
        tap(main, R.id.call_instructor_btn);
        // The call button starts an ACTION_CALL intent whose data is a tel: uri holding the number
        // as stored, spaces included.
        assertEquals("tel:+41 44 123 45 67", started(run, Intent.ACTION_CALL).getData().toString());
    }

    @Test
    public void screensOpenedOfflineSayTheirDataIsNotLoaded() {
        // logging in again, the phone loses its connection before the main screen loads
        tap(main, R.id.logout);
        // Confirming the logout dialog leads back to LoginActivity.
        press(DialogInterface.BUTTON_POSITIVE);
        Activity login = reach(run, LoginActivity.class);
        type(login, R.id.et_email, "lena");
        type(login, R.id.et_password, AppRun.STUDENT_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The login runs until the next activity start is pending; only then is the base path
        // switched to port 1 of localhost, so the login succeeds but the main screen's loads that
        // follow fail.
        AppRun.until(run::startPending);
        System.setProperty(ApiInvoker.BASE_PATH_PROPERTY, "http://localhost:1");
        // main now refers to the new main activity, not the one from setUp.
        main = run.follow();
        quiet();
        tap(main, R.id.user_edit_profile_button);
        assertTrue(front(main) instanceof FragmentStudentEditProfile);
        // Submitting with no profile loaded must only give a toast saying so.
        tap(main, R.id.submit);
        assertEquals("The profile is not loaded yet", ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        quiet();
        tap(main, R.id.student_instructor);
        // Calling needs the instructor's phone number, which also failed to load.
        tap(main, R.id.call_instructor_btn);
        assertEquals("The instructor data is not loaded yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnMainScreenAsksThenExits() {
        // Back on the main screen asks for confirmation instead of closing, and only the dialog's
        // OK button finishes the activity.
        main.onBackPressed();
        quiet();
        assertFalse(main.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
