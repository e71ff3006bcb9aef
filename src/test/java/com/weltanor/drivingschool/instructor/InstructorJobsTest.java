/*
 * Runs the instructor's everyday tasks end to end. Each test starts a fresh app run, logs in
 * through the real screens, and prepares students, lessons, payments or licences through the app's
 * own API calls. Taps, typed text, spinner picks and dialog confirms are then driven through
 * InstructorJobsSupport. Results are checked on the screen, in toasts, in account data fetched
 * back through the API, and in fields of the server's user store.
 */
package com.weltanor.drivingschool.instructor;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.support.v7.widget.SearchView;

import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.activities.LoginActivity;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorSelectStudentPayment;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorStudentInformation;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorStudents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import io.swagger.client.model.AccountModel;
import io.swagger.client.model.DepositlModel;
import io.swagger.client.model.DiscountModel;
import io.swagger.client.model.DriverLicenceModel;

import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.RP;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.TODAY;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.TOMORROW;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.lesson;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.student;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The instructor's jobs around students, money and the profile, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class InstructorJobsTest {
    /**
     * Holds the app run and the current main activity for one test; a new one is made before every
     * test.
     */
    private InstructorJobsSupport ins;

    @Before
    public void up() throws Exception {
        ins = new InstructorJobsSupport();
    }

    /**
     * Stops the run started in up(), so the next test begins from a fresh app.
     */
    @After
    public void down() {
        ins.run.stop();
    }

    /**
     * Fetches the student's deposits and discounts through the app's account call, waiting for its
     * answer.
     */
    private static AccountModel account(int studentId) {
        return AppRun.call(l -> ApiController.getInstance().apiAccountInfoGet(RP, studentId, l));
    }

    @Test
    public void welcomeSumsUpTodaysLessons() {
        ins.login();
        // The empty state is checked first, before any lesson exists.
        ins.shows("No appointments today");
        int lena = student("lena", "Lena", "Meier");
        lesson(lena, TODAY, "11:30:00");
        lesson(lena, TODAY, "08:00:00");
        lesson(lena, TOMORROW, "07:00:00");
        // Going back and tapping the welcome tile again makes the screen reload with the new
        // lessons.
        ins.back();
        ins.tap(R.id.rl_show_welcome_screen);
        // The later lesson at 11:30 is created first, so the 08:00 start shows that lessons are
        // ordered by time. 11:30 plus the one-hour lesson gives 12:30, and tomorrow's lesson is
        // left out of the count of 2.
        ins.shows("First lesson starts, 08:00", "Limmatquai 3 Zürich", "Last lesson ends, 12:30", "Lessons today, 2", "02:30");
    }

    @Test
    public void profileShowsTheInstructor() {
        ins.pager();
        ins.shows("Name: Anna Keller", "Email: anna.keller@example.com", "Telephone: +41 44 123 45 67");
    }

    @Test
    public void studentsListNarrowsBySearch() {
        ins.login();
        student("lena", "Lena", "Meier");
        student("marco", "Marco", "Rossi");
        ins.back();
        ins.shows("Lena Meier", "Marco Rossi");
        ((SearchView) ins.main.findViewById(R.id.sv_students_search)).setQuery("ross", true);
        // The query is in lower case yet must still match the capitalised surname.
        AppRun.settle(300);
        List<String> listed = AppRun.texts(ins.page(FragmentInstructorStudents.class).getView());
        assertTrue(listed.toString(), listed.contains("Marco Rossi") && !listed.contains("Lena Meier"));
        ins.pick(ins.page(FragmentInstructorStudents.class).getView(), "Marco Rossi");
        // Picking a row in the narrowed list opens that student's information screen.
        assertTrue(ins.front() instanceof FragmentInstructorStudentInformation);
    }

    @Test
    public void studentInformationAndStatus() throws Exception {
        ins.login();
        int marco = student("marco", "Marco", "Rossi");
        ins.back();
        ins.pick(ins.page(FragmentInstructorStudents.class).getView(), "Marco Rossi");
        ins.shows("Marco Rossi", "Seestrasse 5", "+41 79 555 12 34", "15/03/2004");
        // A newly signed-up student has no status in the server's store.
        assertNull(ins.atServer(marco, "status"));
        ((Spinner) ins.main.findViewById(R.id.spinner_student_status)).setSelection(1);
        AppRun.settle(600);
        // Choosing spinner entry 1 must store that entry's text from the student_statuses array.
        assertEquals(ins.main.getResources().getStringArray(R.array.student_statuses)[1], ins.atServer(marco, "status"));
        assertEquals(ins.main.getString(R.string.status_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drivingLicenceIsShownAndValidated() throws Exception {
        ins.pager();
        int lena = student("lena", "Lena", "Meier");
        DriverLicenceModel licence = new DriverLicenceModel();
        licence.setStudentId((long) lena);
        licence.setRegistrationNumber("ZH-778812");
        licence.setExpiryDate("2031-05-31");
        licence.setFileAsBase64("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        // The licence is uploaded before the screen opens, so the validation screen finds an image
        // to show.
        AppRun.call(l -> ApiController.getInstance().apiUploadDriverLicenceImagePost(RP, licence, l));
        ins.tap(R.id.instructor_driving_licence_validation);
        ins.pick(ins.front().getView(), "Lena Meier");
        ImageView image = ins.main.findViewById(R.id.drivingLicenceImage);
        // The image loads asynchronously, so the test waits for the drawable before checking the
        // flag.
        assertTrue(AppRun.until(() -> image.getDrawable() != null));
        assertEquals(false, ins.atServer(lena, "licenceValidated"));
        ins.tap(R.id.instructorValidateButton);
        assertEquals(true, ins.atServer(lena, "licenceValidated"));
        assertTrue(ins.front() instanceof FragmentInstructorSelectStudentPayment);
    }

    @Test
    public void cashPaymentRefusesZeroThenReachesTheBalance() {
        ins.pager();
        int lena = student("lena", "Lena", "Meier");
        ins.tap(R.id.instructor_student_pay_cache);
        ins.pick(ins.front().getView(), "Lena Meier");
        ins.type(R.id.cet_amount, "0");
        ins.tap(R.id.pay_btn);
        // An amount of 0 is refused with a field error, and no deposit reaches the account.
        assertEquals(ins.main.getString(R.string.amount_not_valid), String.valueOf(((EditText) ins.main.findViewById(R.id.cet_amount)).getError()));
        assertTrue(account(lena).getDeposits().isEmpty());
        ins.type(R.id.cet_amount, "12050");
        ins.tap(R.id.pay_btn);
        assertEquals(ins.main.getString(R.string.successfully_added_deposit), ShadowToast.getTextOfLatestToast());
        List<DepositlModel> deposits = account(lena).getDeposits();
        assertEquals(1, deposits.size());
        // The typed amount is taken in hundredths, so 12050 becomes a deposit of 120.5.
        assertEquals(120.5, deposits.get(0).getAmount(), 0.001);
    }

    @Test
    public void discountsForOneLessonAndForAllLessons() {
        ins.login();
        int lena = student("lena", "Lena", "Meier");
        int lessonId = lesson(lena, TOMORROW, "10:00:00");
        int marco = student("marco", "Marco", "Rossi");
        lesson(marco, TOMORROW, "12:00:00");
        ins.back();
        ins.pick(ins.page(FragmentInstructorStudents.class).getView(), "Lena Meier");
        ins.tap(R.id.student_discounts);
        Spinner lessons = ins.main.findViewById(R.id.spinner_student_discount);
        // Two entries show that the student's single lesson appears together with one other entry.
        // The other student's lesson is not offered here.
        assertTrue(AppRun.until(() -> lessons.getCount() == 2));
        lessons.setSelection(1);
        ins.type(R.id.cet_amount, "1000");
        // The first discount uses the default option with spinner entry 1, the booked lesson: 1000
        // becomes 10.0 tied to that lesson id.
        ins.tap(R.id.pay_student_discount_btn);
        ((Spinner) ins.main.findViewById(R.id.spinner_student_discount_option)).setSelection(1);
        lessons.setSelection(0);
        ins.type(R.id.cet_amount, "1500");
        ins.tap(R.id.pay_student_discount_btn);
        assertEquals(ins.main.getString(R.string.discount_created), ShadowToast.getTextOfLatestToast());
        List<DiscountModel> discounts = account(lena).getDiscounts();
        assertEquals(2, discounts.size());
        assertEquals(10.0, discounts.get(0).getAmount(), 0.001);
        assertEquals(Integer.valueOf(lessonId), discounts.get(0).getLessonId());
        assertEquals(-0.15, discounts.get(1).getAmount(), 0.001);
        assertNull(discounts.get(1).getLessonId());
        // Discounts must stay with the chosen student and must not reach other students.
        assertTrue(account(marco).getDiscounts().isEmpty());
    }

    @Test
    public void mainScreenTakesUpTheGermanDeviceLanguage() {
        Locale device = Locale.getDefault();
        try {
            // The default locale is JVM-wide, so the finally block restores it for the tests that
            // follow.
            Locale.setDefault(Locale.GERMANY);
            ins.login();
            // The check reads the base context's configuration, where the app's chosen language
            // ends up.
            assertEquals("de", ins.main.getBaseContext().getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        ins.pager();
        ins.tap(R.id.logout);
        // Logout asks first, and nothing happens until the positive button is pressed.
        InstructorJobsSupport.confirm();
        assertTrue(ins.run.follow() instanceof LoginActivity);
        // After logout the stored login token is the empty string, and the main activity finishes.
        assertEquals("", LoginController.getInstance().getLoginToken());
        assertTrue(ins.main.isFinishing());
    }
}
