/*
 * Lets a student accept a free lesson slot offered by a push notification. onCreate reads the
 * PushNotifModel from the intent and then logs in again with the stored login token. A successful
 * login sets studentId and chains into the instructor lookup, which sets instructorId and the
 * fetched flag. The confirm button sends the sign-up only when that flag is set, the notification
 * is present and its expiration moment is still ahead. Each step shows the progress bar, and every
 * callback or early exit hides it.
 */
package com.weltanor.drivingschool.gui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.models.InstructorLocalModel;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.PushNotifModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.InstructorModel;
import io.swagger.client.model.LoginResModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * when activity opens login to get session token and student id
 * then try to get instructor data of student
 * when clicking on confirmation button send lesson confirmation.
 */

public class FreeSlotConfirmationActivity extends AppCompatActivity {

    private static final String TAG = "FreeSlotValidationActivity";

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    /**
     * Notification that opened the screen; it stays null when the intent has no extras or no such
     * parcelable, and then confirming is refused.
     */
    private PushNotifModel pushNotifModel;
    /**
     * Stays -1 until the token login answers; both the instructor lookup and the sign-up request
     * send this value.
     */
    private int studentId = -1;
    private int instructorId = -1;
    /**
     * Gate for the confirm button: it becomes true only after getRemoteData succeeds, and
     * getRemoteData can only run after a successful login.
     */
    private boolean isInstructorDataFetched = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_free_slot_confirmation);

        ButterKnife.bind(this);

        // getExtras is null when the intent carries no extras, which leaves pushNotifModel null.
        Bundle extras = getIntent().getExtras();
        boolean doesMessageExist = false;
        if (extras != null) {
            pushNotifModel = extras.getParcelable("PUSH_NOTIF_MODEL_EXTRA");
            if (pushNotifModel != null && !TextUtils.isEmpty(pushNotifModel.getName())) {
                doesMessageExist = true;
            }
        }

        // Login runs whether or not a notification was found; onConfirmFreeSlotClicked checks
        // pushNotifModel for null again later.
        login();

        if (doesMessageExist) {
            String reservationToken = pushNotifModel.getValue();

        }
    }

    @SuppressWarnings("ConstantConditions")
    private void login() {
        // Authenticates again with the token saved by an earlier login instead of asking for
        // credentials; the answer replaces the stored login results and token.
        String token = LoginController.getInstance().getLoginToken();
        progressBar.setVisibility(View.VISIBLE);

        ApiController.getInstance().apiUserLoginTokenPost(new RequestParameters(CallSource.ACTIVITY, null), token, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                LoginResModel loginResModel = (LoginResModel) responseResult.getResponseObject();
                LoginUserModel loginUserModel = SwaggerToLocal.getLocalModel(loginResModel);
                LoginController.getInstance().setLoginResults(loginUserModel);
                LoginController.getInstance().recordLoginToken(loginUserModel.getSessionToken());
                studentId = loginUserModel.getUserId();
                // The instructor lookup needs studentId, so it can only start after login has
                // succeeded. It shows the progress bar again until it answers.
                progressBar.setVisibility(View.GONE);
                getRemoteData();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // After a failure studentId stays -1 and the instructor lookup never starts, so
                // every confirm tap reports that instructor data is missing.
                Toast.makeText(FreeSlotConfirmationActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Looks up the student's instructor by studentId; it is only called from the login success
     * path, so studentId is already set.
     */
    private void getRemoteData() {
        progressBar.setVisibility(View.VISIBLE);

        ApiController.getInstance().apiInstructorForStudentGet(new RequestParameters(CallSource.ACTIVITY, null), studentId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                InstructorModel instructorModel = (InstructorModel) responseResult.getResponseObject();
                InstructorLocalModel instructorLocalModel = SwaggerToLocal.getLocalModel(instructorModel);
                instructorId = instructorLocalModel.getUserId();
                isInstructorDataFetched = true;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // isInstructorDataFetched stays false, so later confirm taps are refused with a
                // toast.
                Toast.makeText(FreeSlotConfirmationActivity.this, R.string.attend_validation_failed_to_fetch_instructor_data, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.bt_confirm_free_slot_notification)
    void onConfirmFreeSlotClicked() {
        // The bar is shown first, and every branch below hides it, either directly or in its API
        // callback.
        progressBar.setVisibility(View.VISIBLE);

        if (!isInstructorDataFetched) {
            Toast.makeText(this, R.string.attend_validation_instructor_data_not_fetched_yet, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        } else if (pushNotifModel == null) {
            // Without the notification there is no free slot to sign up for.
            Toast.makeText(this, R.string.free_slot_validation_failed_to_send_response, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        } else {

            try {

                // The lesson date supplies the day and the expiration string supplies only a
                // 24-hour time of day; text matching neither pattern throws ParseException, which
                // is handled at the end.
                SimpleDateFormat sdfDateFormatRemote = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdfHourMinutes = new SimpleDateFormat("HH:mm");
                Date expirationDate = sdfDateFormatRemote.parse(pushNotifModel.getLessonDate());
                Date expirationTime = sdfHourMinutes.parse(pushNotifModel.getExpirationDate());
                // Example: a lesson date parsed to midnight of its day combined with an expiration
                // of 18:30 gives that day at 18:30 local time.
                Date expirationDateTime = combineExpirationDateAndTime(expirationDate, expirationTime);
                Date currentDateTime = new Date();

                //if current date is before expiration date than OK
                if (currentDateTime.before(expirationDateTime)) {
                    // Reached only when the fetched flag is true, so both ids have been set by
                    // their lookups.
                    ApiController.getInstance().apiLessonGapSignUpPut(new RequestParameters(CallSource.ACTIVITY, null), instructorId, studentId, new ApiListener() {



                        @Override
                        public void onAPICallSuccess(ResponseResult responseResult) {
                            finish();
                            Toast.makeText(FreeSlotConfirmationActivity.this, R.string.free_slot_validation_response_successfully_sent, Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAPICallFail(ResponseResult responseResult) {
                            Toast.makeText(FreeSlotConfirmationActivity.this, R.string.free_slot_validation_failed_to_send_response, Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // At or after the expiration moment the offer is refused on the device and no
                    // request is sent.
                    Toast.makeText(this, R.string.free_slot_notification_expired, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                // A malformed date or time shows the same message as a failed request.
                Toast.makeText(this, R.string.free_slot_validation_failed_to_send_response, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the day from expirationDate and the hour and minute from expirationTime. Both
     * Calendars use the default time zone, as the formats do when parsing, so 18:30 read back from
     * the time value is still 18:30. Seconds and milliseconds come from expirationDate, and a
     * yyyy-MM-dd parse leaves them at zero.
     */
    private Date combineExpirationDateAndTime(Date expirationDate, Date expirationTime) {
        Calendar expirationTimeCalendar = Calendar.getInstance();
        expirationTimeCalendar.setTime(expirationTime);
        int expirationHour = expirationTimeCalendar.get(Calendar.HOUR_OF_DAY);
        int expirationMinute = expirationTimeCalendar.get(Calendar.MINUTE);

        Calendar expirationDateTimeCalendar = Calendar.getInstance();
        expirationDateTimeCalendar.setTime(expirationDate);
        expirationDateTimeCalendar.set(Calendar.HOUR_OF_DAY, expirationHour);
        expirationDateTimeCalendar.set(Calendar.MINUTE, expirationMinute);
        return expirationDateTimeCalendar.getTime();
    }


}
