/*
 * Tests the student's billing tabs, progress sheet, schedule, lesson details, cancel and lesson
 * route. Before each test the student lena is signed up, and her id is taken from the instructor's
 * student list. Instructor-side data is created through ApiController inside asInstructor, which
 * swaps the session to the instructor and back. Each test then logs lena in through the UI, opens
 * a screen and checks its texts or the server's answer. The data used includes finished, charged
 * and rated lessons, a cash deposit, a lesson for tomorrow and an uploaded route.
 */
package com.weltanor.drivingschool.student;

import android.app.Activity;
import android.graphics.RectF;
import android.location.Location;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.controllers.GoogleMapController;
import com.weltanor.drivingschool.gui.fragments.FragmentLessonRoute;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentDeposit;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentLessonDetails;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentPaidInfos;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentScheduleStudentDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.swagger.client.model.AmountModel;
import io.swagger.client.model.EvaluateModel;
import io.swagger.client.model.EvaluatePlanDetailModel;
import io.swagger.client.model.FinishLesson;
import io.swagger.client.model.LessonResponse;

import static com.weltanor.drivingschool.student.StudentJobsSupport.*;
import static org.junit.Assert.*;

/** Billing, progress sheet, schedule and a lesson's details, cancel and route, with lessons the instructor made. */
@RunWith(RobolectricTestRunner.class)
public class StudentLessonsJobsTest {
    private AppRun run;
    /**
     * Lena's user id from the instructor's list; it is used as the student of each lesson the
     * tests create.
     */
    private int lena;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        AppRun.signUpStudent("lena");
        lena = studentId("lena");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Launches, logs lena in, and waits until her first screen's API answers have landed.
     */
    private Activity login() {
        run.launch();
        Activity main = run.login("lena", AppRun.STUDENT_PASSWORD);
        quiet();
        return main;
    }

    /** The instructor finishes and charges the lesson (95 CHF) and rates its first plan item. */
    private static void finishAndRate(long lessonId, int grade) {
        asInstructor(() -> {
            FinishLesson finish = new FinishLesson();
            finish.setVehicleId(1L);
            finish.setPassed(true);
            // The lesson is created with begin distance 200, so 215 marks a 15-unit drive;
            // charging then bills the lesson's price of 95.
            finish.setEndDistance(215L);
            AppRun.call(l -> ApiController.getInstance().apiLessonFinishPost(RP, finish, (int) lessonId, l));
            AppRun.call(l -> ApiController.getInstance().apiChargeLessonGet(RP, (int) lessonId, l));
            EvaluatePlanDetailModel item = new EvaluatePlanDetailModel();
            // Plan detail 1 is the item the progress sheet shows as "Seat and mirrors"; a grade of
            // 4 appears there as "4/5".
            item.setPlanDetailId(1);
            item.setGrade(grade);
            EvaluateModel evaluation = new EvaluateModel();
            evaluation.setLessonId((int) lessonId);
            evaluation.setEvaluatePlanDetails(Collections.singletonList(item));
            AppRun.call(l -> ApiController.getInstance().apiEvaluatePlanDetailPost(RP, evaluation, l));
        });
    }

    /** Finds the lesson among the schedule's events of its month and taps it. */
    private static void openLesson(Activity main, long lessonId, LocalDate date) {
        WeekView week = main.findViewById(R.id.week_view);
        // Asks the WeekView's month-change listener for the month's events, which are the same
        // events the view draws, and clicks the one with the lesson's id.
        for (WeekViewEvent event : week.getMonthChangeListener().onMonthChange(date.getYear(), date.getMonthValue())) {
            if (event.getId() == lessonId) {
                week.getEventClickListener().onEventClick(event, new RectF());
            }
        }
        quiet();
        assertTrue(front(main) instanceof FragmentStudentScheduleStudentDetails);
    }

    private static List<String> textsOf(Fragment fragment) {
        return AppRun.texts(fragment.getView());
    }

    /**
     * The billing fragment's child fragments are its tab pages; if none has the type, the test
     * fails.
     */
    private static Fragment page(Fragment billing, Class<?> type) {
        for (Fragment f : billing.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void billingTabsShowPaymentsAndBalanceAndSaveTheReport() throws Exception {
        // Yesterday's lesson is charged 95 and then 70.35 is deposited in cash, so the balance is
        // 70.35 - 95 = -24.65.
        finishAndRate(lesson(lena, day(-1), "10:00:00"), 4);
        asInstructor(() -> {
            AmountModel cash = new AmountModel();
            cash.setValue(70.35);
            cash.setPaymentType("Cash");
            AppRun.call(l -> ApiController.getInstance().apiDepositCashPost(RP, lena, cash, l));
        });
        Activity main = login();
        tap(main, R.id.account_button);
        assertEquals("-24.65 CHF", text(main, R.id.current_bilance));
        // The charge is a double printed as is, so it shows "95.0 CHF".
        assertEquals("95.0 CHF", text(main, R.id.user_withdrawal));
        assertEquals("70.35 CHF", text(main, R.id.user_deposit));
        Fragment billing = front(main);
        // The deposit page is already in the pager before any tab is selected.
        assertTrue(textsOf(page(billing, FragmentStudentDeposit.class)).contains("70.35 CHF"));
        ((TabLayout) main.findViewById(R.id.sliding_tabs_billing)).getTabAt(0).select();
        quiet();
        assertTrue(textsOf(page(billing, FragmentStudentPaidInfos.class)).contains("95.0 CHF"));

        ((TabLayout) main.findViewById(R.id.sliding_tabs_billing)).getTabAt(2).select();
        quiet();
        // a folder of the report's name in Downloads: nothing is saved, and the student is told
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LenaMeier.pdf");
        // A directory with the report's file name makes the save fail; after it is deleted, the
        // second tap can write the file.
        assertTrue(pdf.mkdir());
        tap(main, R.id.tv_pdf_report);
        assertEquals("The report could not be downloaded", ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.delete());
        tap(main, R.id.tv_pdf_report);
        assertEquals("Report saved to Downloads", ShadowToast.getTextOfLatestToast());
        // ISO-8859-1 maps each byte to one char, so the binary PDF reads back without decoding
        // errors while its header and text are checked.
        String report = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(report.startsWith("%PDF") && report.contains("Balance: -24.65 CHF"));
    }

    @Test
    public void progressSheetShowsRatedItemAndItsDetails() {
        finishAndRate(lesson(lena, day(-2), "09:00:00"), 4);
        Activity main = login();
        // tapText first lays the list out at 1080 px wide so its rows exist, then taps the row
        // showing the item.
        tapText(main.findViewById(R.id.recycler_view_list_lessons), "Seat and mirrors");
        assertTrue(front(main) instanceof FragmentStudentLessonDetails);
        assertEquals("Seat and mirrors", text(main, R.id.title));
        assertEquals("4/5", text(main, R.id.evaluation));
    }

    @Test
    public void scheduleShowsLessonInWeekAndDayViewAndCancelsIt() {
        // A lesson tomorrow at 14:00, so it is still open and can be cancelled.
        long next = lesson(lena, day(1), "14:00:00");
        Activity main = login();
        WeekView week = main.findViewById(R.id.week_view);
        tap(main, R.id.bt_day_view);
        // The day view shows 1 day and the week view shows 7.
        assertEquals(1, week.getNumberOfVisibleDays());
        tap(main, R.id.bt_week_view);
        assertEquals(7, week.getNumberOfVisibleDays());

        openLesson(main, next, LocalDate.now().plusDays(1));
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(main, R.id.lesson_date));
        assertEquals("14:00:00", text(main, R.id.lesson_time));
        assertEquals("Anna Keller", text(main, R.id.lesson_instructor));
        tap(main, R.id.cancel_lesson_button);
        assertEquals("Lesson canceled", ShadowToast.getTextOfLatestToast());
        // The cancellation is checked on the server as well as in the toast.
        LessonResponse lesson = AppRun.call(l -> ApiController.getInstance().apiLessonGet(RP, (int) next, l));
        assertEquals("cancelled", lesson.getStatus());
    }

    @Test
    public void finishedLessonShowsItsRouteOnTheMap() throws Exception {
        long past = lesson(lena, day(-1), "10:00:00");
        finishAndRate(past, 5);
        List<Location> drive = new ArrayList<>();
        // Four points 0.0003 degrees apart in latitude; the last one is 47.3769 + 3 × 0.0003 =
        // 47.3778.
        for (int i = 0; i < 4; i++) {
            Location at = new Location("gps");
            at.setLatitude(47.3769 + i * 0.0003);
            at.setLongitude(8.5417);
            drive.add(at);
        }
        // generateKml writes the route to a file and returns its path; the bytes are uploaded
        // Base64-encoded for the lesson.
        byte[] kml = Files.readAllBytes(new File(GoogleMapController.getInstance().generateKml(drive)).toPath());
        asInstructor(() -> AppRun.call(l -> ApiController.getInstance().apiUploadKmlPost(RP, past, Base64.encodeToString(kml, Base64.DEFAULT), l)));

        Activity main = login();
        openLesson(main, past, LocalDate.now().minusDays(1));
        // The route button shows for the finished lesson, which has an uploaded route.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_lesson_route).getVisibility());
        tap(main, R.id.btn_lesson_route);
        assertTrue(front(main) instanceof FragmentLessonRoute);
        GoogleMap map = ((MapView) main.findViewById(R.id.lesson_route_map)).getMap();
        // The polyline carries all four points; the first marker, "Start", is at the first point,
        // and the second marker is at the last point, 47.3778.
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        assertEquals("Start", map.getMarkers().get(0).getTitle());
        assertEquals(47.3769, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(47.3778, map.getMarkers().get(1).getPosition().latitude, 1e-9);
    }
}
