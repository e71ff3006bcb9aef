/*
 * Hosts the app's main screens in a single fragment holder. Every screen is shown through
 * setFragment, which replaces the holder's content and pushes one back-stack entry. On a fresh
 * start, onCreate stacks up to three screens in this order: the pager; then the finish-lesson
 * screen, when the intent carries the extra and FirebaseController holds a lesson id; then the
 * instructor welcome screen, at most once per day. The toolbar back button and the system back key
 * both go through handleBackPress, which offers to exit the app instead of popping the last
 * remaining screen.
 */
package com.weltanor.drivingschool.gui.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.fragments.FragmentMainPager;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorFinishLesson;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorWelcome;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.push_notif.FirebaseController;
import com.weltanor.drivingschool.utils.PopupUtils;
import com.weltanor.drivingschool.utils.SharedPreferencesUtils;
import com.weltanor.drivingschool.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.logout)
    ImageView logout;
    @BindView(R.id.progress_bar)
    RelativeLayout progressBar;
    @BindView(R.id.fragment_holder)
    LinearLayout fragmentHolder;
    /**
     * Set to true in onCreate when the finish-lesson screen is opened; the public getter and
     * setter let other code read or reset it.
     */
    private boolean isFinishLesson;
    private LessonModelLocalResponse lessonModelLocalResponse;



    public boolean isFinishLesson() {
        return isFinishLesson;
    }

    public void setFinishLesson(boolean finishLesson) {
        isFinishLesson = finishLesson;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        logUser();
        // The pager is added first so it is the bottom back-stack entry that handleBackPress()
        // checks for. A recreated activity (rotation, restore) keeps its restored back stack.
        if (savedInstanceState == null) {
            setFragment(new FragmentMainPager());
        }
        // Only used in the finish-lesson branch, where it becomes that fragment's arguments.
        Bundle bundle = new Bundle();
        // Only the presence of the extra matters; its value is never read. The lesson itself comes
        // from FirebaseController, not from the intent; after a cold start it holds none.
        if(getIntent().hasExtra("isFragmentFinishLesson") && FirebaseController.getInstance().getLessonModelLocalResponse().getLessonId() != null){
            isFinishLesson = true;
            FragmentInstructorFinishLesson fragmentInstructorFinishLesson = new FragmentInstructorFinishLesson();
            lessonModelLocalResponse = FirebaseController.getInstance().getLessonModelLocalResponse();
            // The lesson is passed under the key "BUNDLE_LESSON_MODEL", so the receiving fragment
            // must read that key.
            bundle.putParcelable("BUNDLE_LESSON_MODEL", lessonModelLocalResponse);
            fragmentInstructorFinishLesson.setArguments(bundle);
            if (savedInstanceState == null) {
                setFragment(fragmentInstructorFinishLesson);
            }
        }
        // Runs on every creation, including recreation; the stored date keeps the welcome screen
        // from being added again on the same day.
        openWelcomeScreen();

        // The check is case-insensitive, so "DE" also matches.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("de")){
            setGermanLocale();
        }
    }

    /**
     * Forces the base context's resources to German via updateConfiguration. Because this runs
     * after setContentView, views already inflated keep their strings; only resources resolved
     * later use the new configuration.
     */
    private void setGermanLocale() {
        Locale locale = new Locale("de");
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    private void logUser() {
    }

    @OnClick(R.id.logout)
    void onLogoutClick() {
        PopupUtils.showLogoutDialog(this, progressBar);
    }

    @OnClick(R.id.btnBack)
    void onBackImageButtonPressed() {
        handleBackPress();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * For example, with only the pager on the stack the count is 1 and the exit dialog appears.
     * With the pager plus the finish-lesson screen the count is 2, so super.onBackPressed pops
     * back to the pager.
     */
    private void handleBackPress(){
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            PopupUtils.showDialogExitApplication(this);
        } else {
            super.onBackPressed();
        }
    }

    private void openWelcomeScreen() {

        // Checking if the welcome screen has been shown already this today
        String todayDate = Utils.getFormattedDateRemote(Calendar.getInstance().getTime());
        boolean isUserInstructor = LoginController.getInstance().isUserInstructor();

        if (isUserInstructor) {
            // If today's formatted date differs from the stored one, the welcome screen is shown.
            // equalsIgnoreCase(null) is false, so a null stored date also shows it.
            if (!todayDate.equalsIgnoreCase(SharedPreferencesUtils.getWelcomeShowingDate())) {

                // The date is recorded before the fragment is added, so any later creation on the
                // same day goes to the else branch.
                SharedPreferencesUtils.recordWelcomeShowingDate(todayDate);
                setFragment(new FragmentInstructorWelcome());

            } else {
                Log.d(TAG, "Welcome screen has been already shown today");
            }
        }
    }

    /**
     * Each call pushes exactly one back-stack entry. commit() is asynchronous, so several calls in
     * onCreate are queued and run in order, and the last one queued is the screen that ends up
     * visible.
     */
    private void setFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, fragment)
                .addToBackStack(null)
                .commit();
    }
}
