package com.weltanor.drivingschool;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorWelcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README, "Start"): starts the API server and payment service stand-ins on
 * this machine, launches the app as a phone does and prints each screen it reaches.
 * -Dstart.login=instructor (or =student, signed up first) logs in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun run = AppRun.start();
        String login = System.getProperty("start.login", "");
        try {
            System.out.println("API server stand-in on http://localhost:" + run.server().getPort());
            System.out.println("payment service stand-in on " + run.paymentService().getUrl());
            print(run.launch(), "launched");
            if (!login.isEmpty()) {
                boolean student = login.equals("student");
                if (student) {
                    AppRun.signUpStudent("student");
                }
                print(run.login(student ? "student" : AppRun.INSTRUCTOR,
                        student ? AppRun.STUDENT_PASSWORD : AppRun.INSTRUCTOR_PASSWORD), "logged in as " + login);
                Activity main = run.current();
                if (((FragmentActivity) main).getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_holder) instanceof FragmentInstructorWelcome) {
                    main.onBackPressed();
                    print(main, "Back");
                }
            }
        } finally {
            run.stop();
        }
    }

    private static void print(Activity activity, String step) {
        AppRun.settle(1000);
        System.out.println("== " + step + ": " + AppRun.describe(activity));
    }
}
