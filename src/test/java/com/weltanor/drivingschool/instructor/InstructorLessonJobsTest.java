/*
 * Drives the instructor's lesson screens end to end under Robolectric. Each test logs in through
 * an InstructorJobsSupport helper, seeds a student and lessons on the server with its static
 * helpers, then taps through the UI. It checks the result both on screen and by reading the lesson
 * back from the server. Server reads go through AppRun.call, which runs an ApiController request
 * with the listener it passes in. Screen updates that arrive later are waited for with
 * AppRun.until polls instead of fixed sleeps.
 */
package com.weltanor.drivingschool.instructor;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.controllers.GoogleMapController;
import com.weltanor.drivingschool.gui.fragments.FragmentMainPager;
import com.weltanor.drivingschool.gui.fragments.FragmentSchedule;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentAppointmentAddress;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorLessonStudent;
import com.weltanor.drivingschool.services.GPSTrackerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import io.swagger.client.model.AccountModel;
import io.swagger.client.model.Base64StringResponse;
import io.swagger.client.model.LessonResponse;
import io.swagger.client.model.PlanDetailModel;

import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.RP;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.TODAY;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.dialog;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.lesson;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.lessonAtServer;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.rate;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.route;
import static com.weltanor.drivingschool.instructor.InstructorJobsSupport.student;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The instructor's lesson jobs: booking, the schedule, progress and ratings, start and finish with the route. */
@RunWith(RobolectricTestRunner.class)
public class InstructorLessonJobsTest {
    /**
     * The helper holds the running app (run), the current activity (main) and the UI actions. up()
     * builds a new one before every test.
     */
    private InstructorJobsSupport ins;

    @Before
    public void up() throws Exception {
        ins = new InstructorJobsSupport();
    }

    @After
    public void down() {
        // Pairs with the construction in up(): the helper's run is stopped after every test,
        // whether it passed or failed.
        ins.run.stop();
    }

    /**
     * Shadow of the application, used to inspect started activities and services and requested
     * permissions, and to grant permissions.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the lesson's stored KML files from the server and decodes the first one's Base64 text.
     * Returns null while the server has none, which is what lets a test poll on it with
     * AppRun.until.
     */
    private static String kml(int lessonId) {
        List<Base64StringResponse> files = AppRun.call(l -> ApiController.getInstance().apiKmlFileGet(RP, lessonId, l));
        return files.isEmpty() ? null : new String(Base64.decode(files.get(0).getBase64(), Base64.DEFAULT));
    }

    /**
     * Books a double lesson through the new-appointment form for a date two days ahead at 09:30,
     * with a typed pickup address and a 2-hour reminder. Checks the toast, the schedule event and
     * the lesson stored on the server, including 180.0 as the double lesson's price.
     */
    @Test
    public void createdAppointmentIsPricedAndShownInTheSchedule() {
        ins.login();
        student("lena", "Lena", "Meier");
        ins.back();
        ins.tap(R.id.iv_new_appointment);
        ins.tap(R.id.rl_appointment_category);
        ins.pick(ins.main.getString(R.string.dialog_category_double_lesson));
        ins.tap(R.id.select_student);
        ins.pick(ins.front().getView(), "Lena Meier");
        // The schedule is later queried with this day's own year and month, so a date that falls
        // in the next month is still found.
        LocalDate day = LocalDate.now().plusDays(2);
        ins.tap(R.id.select_date);
        DatePickerDialog date = (DatePickerDialog) dialog();
        // DatePickerDialog months are zero-based while LocalDate's are 1-based: March is 3 in day
        // but 2 in the dialog.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ins.tap(R.id.select_time);
        TimePickerDialog time = (TimePickerDialog) dialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ins.tap(R.id.pickup_location);
        // The autocomplete holder's first child is the address field. Setting its text and firing
        // IME_ACTION_DONE submits it the way the keyboard's done key would.
        EditText place = (EditText) ((android.view.ViewGroup) ins.main.findViewById(R.id.place_autocomplete_fragment_holder)).getChildAt(0);
        place.setText("Limmatquai 3, Zürich, Switzerland");
        place.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ins.type(R.id.registration_building_number, "3");
        ins.type(R.id.registration_zip_code, "8001");
        ins.tap(R.id.registration_address_select);
        ins.type(R.id.reminder_hr_before, "2");
        ins.tap(R.id.submit_button);
        assertEquals(ins.main.getString(R.string.appointment_created), ShadowToast.getTextOfLatestToast());
        assertTrue(ins.front() instanceof FragmentMainPager);
        // The pager's schedule page shows the WeekView. Its month-change listener returns the
        // events of one year and month.
        WeekView week = ins.page(FragmentSchedule.class).getView().findViewById(R.id.week_view);
        // Unlike the date picker above, the listener is passed the 1-based month value. The poll
        // repeats until the new lesson is among the loaded events.
        assertTrue(AppRun.until(() -> week.getMonthChangeListener().onMonthChange(day.getYear(), day.getMonthValue()).size() == 1));
        WeekViewEvent event = week.getMonthChangeListener().onMonthChange(day.getYear(), day.getMonthValue()).get(0);
        // The event name is first and last name with a trailing space, so the expected text
        // includes that space.
        assertEquals("Lena Meier ", event.getName());
        // WeekView event ids are long, and the server lookup takes an int.
        LessonResponse lesson = lessonAtServer((int) event.getId());
        // The server keeps date and time in separate fields and stores the time with seconds, so
        // 9:30 from the picker reads back as 09:30:00.
        assertEquals(day + " 09:30:00", lesson.getAppointmentDate() + " " + lesson.getAppointmentTime());
        assertEquals(180.0, lesson.getPrice(), 0.001);
        assertEquals(Integer.valueOf(2), lesson.getReminderHourBefore());
        assertEquals("Limmatquai 3 8001", lesson.getPickupAddress().getStreetName() + " " + lesson.getPickupAddress().getPostCode());
    }

    /**
     * The new-appointment form must still open the pickup address screen when the server stops
     * right after the pager opens. screen() supplies the failure message.
     */
    @Test
    public void pickupAddressOpensWhenTheInstructorDidNotLoad() {
        ins.pager();
        ins.run.server().stop();
        ins.tap(R.id.iv_new_appointment);
        ins.tap(R.id.pickup_location);
        assertTrue(ins.run.screen(), ins.front() instanceof FragmentAppointmentAddress);
    }

    /**
     * Opens a seeded lesson from the schedule and checks its details. Then it checks the call
     * button: without the permission a tap only requests CALL_PHONE, and once the permission is
     * granted the same tap starts an ACTION_CALL to the student's number.
     */
    @Test
    public void scheduleDetailsShowTheLesson() {
        ins.login();
        int lessonId = lesson(student("lena", "Lena", "Meier"), TODAY, "08:00:00");
        ins.back();
        ins.openLesson(lessonId, TODAY);
        // The details screen shows dates as day/month/year, unlike the server's year-month-day
        // form.
        String day = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        ins.shows("The lesson is planned", day, "08:00:00", "Lena Meier", "Start the lesson", "Request attendance");
        ins.tap(R.id.call_student);
        assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(ins.main).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action. The
        // null on the next poll shows that no call intent was started before the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", app().getNextStartedActivity().getAction());
        assertNull(app().getNextStartedActivity());
        app().grantPermissions(android.Manifest.permission.CALL_PHONE);
        ins.tap(R.id.call_student);
        Intent call = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:+41 79 555 12 34", call.getAction() + " " + call.getData());
    }

    /**
     * Four DPAD-right presses on the Steering row's rating bar, then a save. The server must then
     * hold exactly one rated detail for the lesson, with grade 4.
     */
    @Test
    public void lessonsProgressSavesRatingsForTheLesson() {
        ins.login();
        int lena = student("lena", "Lena", "Meier");
        int lessonId = lesson(lena, TODAY, "08:00:00");
        ins.back();
        ins.openProgress(lessonId, TODAY);
        ins.tap(R.id.bt_show_ratings);
        for (int i = 0; i < 4; i++) {
            ratingOf("Steering").onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            // Gives the main looper time between presses, so each key event is handled before the
            // next one arrives.
            AppRun.settle(100);
        }
        ins.tap(R.id.bt_save_ratings);
        assertEquals(ins.main.getString(R.string.rating_saved), ShadowToast.getTextOfLatestToast());
        List<PlanDetailModel> rated = AppRun.call(l -> ApiController.getInstance().apiDetailsForLessonGet(RP, lessonId, l));
        assertEquals(1, rated.size());
        assertEquals("Steering 4", rated.get(0).getTitle() + " " + rated.get(0).getGrade());
    }

    /** The rating bar in the progress sheet's row of the item. */
    private RatingBar ratingOf(String item) {
        // find returns the view showing the item's text. Climbing its parents until one contains a
        // rating bar gives that item's own row, not the first rating bar on screen. If no ancestor
        // holds one, the climb passes the decor view and the cast to View fails.
        View row = InstructorJobsSupport.find(ins.main.getWindow().getDecorView(), item);
        while (row.findViewById(R.id.rb_lesson_detail_rating) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.rb_lesson_detail_rating);
    }

    /**
     * Seeds a grade with a comment and uploads a KML route made from route() before opening the
     * progress sheet. The review must show the grade as "4/5" and the map must draw the route's
     * three points.
     */
    @Test
    public void lessonDetailReviewShowsTheGradeAndTheRoute() throws Exception {
        ins.login();
        int lessonId = lesson(student("lena", "Lena", "Meier"), TODAY, "08:00:00");
        rate(lessonId, 1, 4, "Mirrors set before driving off");
        // generateKml writes the route to a file and returns its path. The file's bytes are
        // Base64-encoded with NO_WRAP, so the uploaded string has no line breaks.
        String file = GoogleMapController.getInstance().generateKml(route());
        String kml = Base64.encodeToString(Files.readAllBytes(Paths.get(file)), Base64.NO_WRAP);
        AppRun.call(l -> ApiController.getInstance().apiUploadKmlPost(RP, lessonId, kml, l));
        ins.back();
        ins.openProgress(lessonId, TODAY);
        ins.pick(ins.front().getView(), "Seat and mirrors");
        ins.shows("Seat and mirrors", "Mirrors set before driving off", "4/5");
        ins.tap(R.id.check_route);
        GoogleMap map = ((MapView) ins.main.findViewById(R.id.lesson_route_map)).getMap();
        // The polyline only appears once the map has loaded the route, so the test polls until one
        // exists.
        assertTrue(AppRun.until(() -> !map.getPolylines().isEmpty()));
        List<LatLng> drawn = map.getPolylines().get(0).getPoints();
        assertEquals(3, drawn.size());
        assertEquals(47.3706, drawn.get(2).latitude, 1e-6);
        // The first marker placed on the route map carries the title "Start".
        assertEquals("Start", map.getMarkers().get(0).getTitle());
    }

    /**
     * Runs the full start-and-finish cycle. Location permissions are granted up front, before the
     * start button is tapped. Starting must set the server status and start GPSTrackerService. The
     * route's fixes are then fed to the service, and finishing with a vehicle, end distance,
     * comment and passed flag must stop the service. The finished lesson must be stored, the
     * student charged 95.0, and a KML holding every fix uploaded.
     */
    @Test
    public void startedThenFinishedLessonIsChargedAndUploadsItsRoute() {
        app().grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ins.login();
        int lena = student("lena", "Lena", "Meier");
        int lessonId = lesson(lena, TODAY, "08:00:00");
        ins.back();
        ins.openLesson(lessonId, TODAY);
        ins.tap(R.id.btn_start_lesson);
        LessonResponse started = lessonAtServer(lessonId);
        // Status and begin distance are joined into one string so a single assertion checks both.
        assertEquals("started 200", started.getStatus() + " " + started.getBeginDistance());
        Intent tracking = app().getNextStartedService();
        assertEquals(GPSTrackerService.class.getName(), tracking.getComponent().getClassName());
        // Robolectric only records the started Intent, so the service is built from it by hand and
        // its start command is run. Only then does it receive the simulated locations.
        ServiceController<GPSTrackerService> gps = Robolectric.buildService(GPSTrackerService.class, tracking).create().startCommand(0, 1);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (Location fix : route()) {
            // Each fix is delivered, in route order, to the listeners registered with the
            // LocationManager.
            shadowOf(locations).simulateLocation(fix);
        }
        ins.tap(R.id.btn_finish_lesson);
        ins.tap(R.id.select_vehicle_from_list);
        ins.pick("Yaris Hybrid");
        ins.type(R.id.end_distance, "12480");
        ins.type(R.id.comment_lesson_ride, "Smooth through the roundabouts");
        ins.tap(R.id.is_usser_passed);
        ins.tap(R.id.finish_ride);
        // Robolectric only records stopService, so the service's onDestroy is run explicitly with
        // gps.destroy().
        assertEquals(GPSTrackerService.class.getName(), app().getNextStoppedService().getComponent().getClassName());
        gps.destroy();
        LessonResponse lesson = lessonAtServer(lessonId);
        assertEquals("finished true 12480 2", lesson.getStatus() + " " + lesson.getPassed() + " " + lesson.getEndDistance()
                + " " + lesson.getVehicle().getVehicleId());
        assertEquals("Smooth through the roundabouts", lesson.getComment());
        AccountModel account = AppRun.call(l -> ApiController.getInstance().apiAccountInfoGet(RP, lena, l));
        // The first withdrawal in the student's account is the charge for this lesson.
        assertEquals(95.0, account.getWithdrawals().get(0).getAmount(), 0.001);
        // The KML upload happens after the finish screen closes, so the test polls until the
        // server returns a file.
        assertTrue(AppRun.until(() -> kml(lessonId) != null));
        String uploaded = kml(lessonId);
        for (Location fix : route()) {
            // KML writes coordinates longitude first, then latitude, then a third value. Each fix
            // must appear in that form followed by ",1".
            assertTrue(uploaded, uploaded.contains(fix.getLongitude() + "," + fix.getLatitude() + ",1"));
        }
    }

    /**
     * A second lesson on the same day gets no rating, and only the first lesson is started and
     * rated. Finishing it must list that lesson's rated item, open it on tap, and save a new grade
     * 5 with a comment for that lesson.
     */
    @Test
    public void finishLessonListsTheLessonsRatedItemsAndOpensOne() {
        ins.login();
        int lena = student("lena", "Lena", "Meier");
        int lessonId = lesson(lena, TODAY, "08:00:00");
        lesson(lena, TODAY, "10:00:00");
        rate(lessonId, 2, 3, "Hands at ten to two");
        // Starts the lesson on the server directly with a begin distance, instead of through the
        // start button.
        AppRun.call(l -> ApiController.getInstance().apiLessonStartPost(RP, 12400L, lessonId, l));
        ins.back();
        ins.openLesson(lessonId, TODAY);
        ins.tap(R.id.btn_finish_lesson);
        ins.shows("Steering");
        ins.pick(ins.front().getView(), "Steering");
        assertTrue(ins.run.screen(), ins.front() instanceof FragmentInstructorLessonStudent);
        ins.shows("Steering");
        ((RatingBar) ins.front().getView().findViewById(R.id.rating_bar)).setRating(5);
        ins.type(R.id.input_edit_text, "Steady through the bends");
        ins.tap(R.id.button_submit);
        assertEquals(ins.main.getString(R.string.rating_saved), ShadowToast.getTextOfLatestToast());
        List<PlanDetailModel> rated = AppRun.call(l -> ApiController.getInstance().apiDetailsForLessonGet(RP, lessonId, l));
        assertEquals("Steering 5 Steady through the bends", rated.get(0).getTitle() + " " + rated.get(0).getGrade() + " " + rated.get(0).getComment());
    }
}
