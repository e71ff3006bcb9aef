package com.weltanor.drivingschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.gui.activities.SplashScreenActivity;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.server.ApiServerStub;
import com.weltanor.drivingschool.utils.CallSource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import ch.datatrans.payment.stub.PaymentServiceStub;

import io.swagger.client.ApiInvoker;
import io.swagger.client.model.AddStudentModel;
import io.swagger.client.model.AddressModel;
import io.swagger.client.model.ChooseInstructorModel;
import io.swagger.client.model.LoginModel;
import io.swagger.client.model.LoginResModel;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone does, under Robolectric, against the API server stand-in on this
 * machine: launches SplashScreenActivity, follows the activities it starts and describes screens.
 */
public class AppRun {
    public static final String INSTRUCTOR = "keller";
    public static final String INSTRUCTOR_PASSWORD = "drive2go";
    public static final String STUDENT_PASSWORD = "learn2drive";
    public static final long TIMEOUT_MS = 10000;
    private static final RequestParameters RP = new RequestParameters(CallSource.ACTIVITY, null);

    private final ApiServerStub server;
    private final PaymentServiceStub paymentService;
    private ActivityController<? extends Activity> current;
    private final List<Intent> outside = new ArrayList<>();

    private AppRun(ApiServerStub server, PaymentServiceStub paymentService) {
        this.server = server;
        this.paymentService = paymentService;
    }

    /**
     * Starts the server stand-in on a free port and points the app's base path at it, and the
     * payment service stand-in, which the payment library's return-url setting names.
     */
    public static AppRun start() throws IOException {
        return start(0);
    }

    /** Same on the given port (0 = any free port). */
    public static AppRun start(int port) throws IOException {
        // A test that failed between a tap and its idle leaves ButterKnife's taps switched off.
        try {
            Field taps = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ApiServerStub server = ApiServerStub.start(port);
        System.setProperty(ApiInvoker.BASE_PATH_PROPERTY, "http://localhost:" + server.getPort());
        PaymentServiceStub paymentService = PaymentServiceStub.start(0);
        // the library's return-url setting; its preferences name and key are hidden strings, empty here
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("", paymentService.getUrl()).commit();
        return new AppRun(server, paymentService);
    }

    public ApiServerStub server() {
        return server;
    }

    public PaymentServiceStub paymentService() {
        return paymentService;
    }

    /** Stops the stand-ins and clears the base path. */
    public void stop() {
        server.stop();
        paymentService.stop();
        System.clearProperty(ApiInvoker.BASE_PATH_PROPERTY);
    }

    /** The Intent the launcher sends: MAIN/LAUNCHER for SplashScreenActivity. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
    }

    /** Launches the app as the launcher does and follows it to the screen it reaches. */
    public Activity launch() {
        return launch(launcherIntent());
    }

    /** Starts the activity the intent names (e.g. launcherIntent() with data or extras) and follows it. */
    public Activity launch(Intent intent) {
        current = build(intent);
        return follow();
    }

    /** The activity in front. */
    public Activity current() {
        return current == null ? null : current.get();
    }

    /**
     * Waits (up to TIMEOUT_MS) until an activity is started, then sets up each started activity in
     * turn and returns the one in front. Intents naming no class (a permission request, a chooser,
     * a call) go to outside().
     */
    public Activity follow() {
        until(this::startPending);
        return followPending();
    }

    private Activity followPending() {
        Intent next;
        while ((next = app().getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                outside.add(next);
                continue;
            }
            ActivityController<? extends Activity> previous = current;
            current = build(next);
            if (previous != null && previous.get().isFinishing()) {
                previous.pause().stop().destroy();
            }
        }
        return current();
    }

    /** The started Intents that name no class of the app, in order. */
    public List<Intent> outside() {
        return outside;
    }

    private ActivityController<? extends Activity> build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when an activity start waits to be followed. */
    public boolean startPending() {
        return app().peekNextStartedActivity() != null;
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper (its clock too) with short real sleeps until cond holds; false after TIMEOUT_MS. */
    public static boolean until(BooleanSupplier cond) {
        return until(cond, TIMEOUT_MS);
    }

    public static boolean until(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /** Lets the app run for ms of real time, so its pending API answers land. */
    public static void settle(long ms) {
        until(() -> false, ms);
    }

    /**
     * Types into LoginActivity's et_email and et_password, taps btn_login, waits for the answer (an
     * activity start or a toast) and follows; returns the activity in front.
     */
    public Activity login(String username, String password) {
        Activity login = current();
        ((EditText) login.findViewById(R.id.et_email)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        until(() -> startPending() || ShadowToast.shownToastCount() > toasts);
        return followPending();
    }

    /**
     * Runs one ApiController call (call.accept(listener)), waits for its answer and returns the
     * response object; throws IllegalStateException if it fails or no answer comes.
     */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<ApiListener> call) {
        final ResponseResult[] result = new ResponseResult[1];
        final boolean[] done = new boolean[2];
        call.accept(new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                result[0] = responseResult;
                done[0] = done[1] = true;
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                result[0] = responseResult;
                done[0] = true;
            }
        });
        if (!until(() -> done[0]) || !done[1]) {
            throw new IllegalStateException(done[0] ? "API call failed: "
                    + (result[0] == null ? "" : result[0].getResponseErrorCode()) : "no API answer");
        }
        return result[0] == null ? null : (T) result[0].getResponseObject();
    }

    /**
     * Signs up a student through the app's sign-up call (ApiController.apiStudentPut) with the
     * first instructor of canton 1, as the registration screens pick one; password STUDENT_PASSWORD.
     */
    public static void signUpStudent(String username) {
        List<ChooseInstructorModel> instructors = call(l -> ApiController.getInstance()
                .apiInstructorsForCantonGet(RP, 1, l));
        signUpStudent(username, "Lena", "Meier", instructors.get(0).getInstructorId());
    }

    /** Same, with the given names, as a student of the given instructor. */
    public static void signUpStudent(String username, String firstName, String lastName, int instructorId) {
        AddressModel address = new AddressModel();
        address.setStreetName("Seestrasse");
        address.setBuildingNumber("5");
        address.setPostCode(8002);
        address.setCityName("Zürich");
        address.setCountryName("Switzerland");
        AddStudentModel student = new AddStudentModel();
        student.setUsername(username);
        student.setPassword(STUDENT_PASSWORD);
        student.setEmail(username + "@example.com");
        student.setFirstName(firstName);
        student.setLastName(lastName);
        student.setTelephone("+41 79 555 12 34");
        student.setDateOfBirth("2004-03-15");
        student.setProfession("Student");
        student.setAddress(address);
        student.setInstructorId(instructorId);
        call(l -> ApiController.getInstance().apiStudentPut(RP, student, l));
    }

    /** Logs in through ApiController.apiUserLoginPost (no screen) and returns the session token. */
    public static String token(String username, String password) {
        LoginModel login = new LoginModel();
        login.setUsername(username);
        login.setPassword(password);
        LoginResModel res = call(l -> ApiController.getInstance().apiUserLoginPost(RP, login, l));
        return res.getSessionToken();
    }

    /** Describes the activity in front, see describe(Activity). */
    public String screen() {
        return describe(current());
    }

    /**
     * The activity's class, its visible fragments (with their child fragments, e.g. the pager's
     * tabs), the visible texts of its view tree and those of a showing dialog.
     */
    public static String describe(Activity activity) {
        StringBuilder s = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            List<String> fragments = new ArrayList<>();
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    List<Fragment> children = new ArrayList<>(f.getChildFragmentManager().getFragments());
                    children.sort(Comparator.comparing(c -> String.valueOf(c.getTag())));
                    List<String> names = new ArrayList<>();
                    for (Fragment c : children) {
                        names.add(c.getClass().getSimpleName());
                    }
                    fragments.add(f.getClass().getSimpleName() + (names.isEmpty() ? "" : " " + names));
                }
            }
            s.append("\n  fragments: ").append(fragments);
        }
        s.append("\n  texts: ").append(texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            s.append("\n  dialog: ").append(texts(dialog.getWindow().getDecorView()));
        }
        return s.toString();
    }

    /** The non-empty texts of the shown TextViews (buttons and fields too) under root, in tree order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        addTexts(root, texts);
        return texts;
    }

    private static void addTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
