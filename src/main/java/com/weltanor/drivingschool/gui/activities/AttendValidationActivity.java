/*
 * Logs the user in again with the stored token, looks up the instructor assigned to the logged-in
 * student, and lets the student confirm attendance to that instructor. The steps form one chain.
 * onCreate starts the login, whose success records the student id and starts the instructor
 * lookup. That lookup's success records the instructor id and sets the flag the confirm button
 * checks. Every step shares one progress bar and each callback hides it; a failure stops the chain
 * with a toast, and from then on the confirm button only answers with the not-fetched message.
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

public class AttendValidationActivity extends AppCompatActivity {

    /**
     * Set from the login response's user id; stays -1 until login succeeds.
     */
    private int studentId = -1;
    /**
     * Read only by the confirm request, which the flag below keeps from running before this has
     * been set.
     */
    private int instructorId = -1;
    /**
     * Becomes true only in the instructor lookup's success callback; while it is false the confirm
     * click does nothing but show a toast.
     */
    private boolean isInstructorDataFetched = false;
    private PushNotifModel pushNotifModel;
    /**
     * Keeps the first 23 characters of the simple name; substring needs the name to be at least
     * that long, or class initialisation throws.
     */
    private final static String TAG = AttendValidationActivity.class.getSimpleName().substring(0,23);

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_validation);
        // Binding must come before login(), which shows progressBar straight away; before this
        // call the field is null.
        ButterKnife.bind(this);
        login();

        //get intents variable
        boolean doesMessageExist = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pushNotifModel = extras.getParcelable("PUSH_NOTIF_MODEL_EXTRA");
            // A message counts as present only when the extra holds a push model whose name is
            // non-empty; a missing bundle or model leaves the flag false.
            doesMessageExist = pushNotifModel != null && !TextUtils.isEmpty(pushNotifModel.getName());
        }
        if (doesMessageExist) {
            pushNotifModel.getValue();
        }
    }

    private void login() {
        final String token = LoginController.getInstance().getLoginToken();
        progressBar.setVisibility(View.VISIBLE);
        // The stored token is exchanged for a fresh session, and the response's session token
        // replaces it in LoginController, so later calls use the new one.
        ApiController.getInstance().apiUserLoginTokenPost(new RequestParameters(CallSource.ACTIVITY, null),token,new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult responseResult) {
                        LoginUserModel loginUserModel = SwaggerToLocal.getLocalModel((LoginResModel) responseResult.getResponseObject());
                        LoginController.getInstance().setLoginResults(loginUserModel);
                        LoginController.getInstance().recordLoginToken(loginUserModel.getSessionToken());
                        // studentId must be set before getRemoteData(), which sends it as the
                        // lookup key.
                        studentId = loginUserModel.getUserId();
                        // The instructor lookup shows the progress bar again until it answers.
                        progressBar.setVisibility(View.GONE);
                        getRemoteData();
                    }

                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        // On failure no instructor lookup starts, so confirmation stays blocked
                        // for as long as this screen is open.
                        Toast.makeText(AttendValidationActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
        });

    }

    private void getRemoteData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiInstructorForStudentGet(new RequestParameters(CallSource.ACTIVITY,null), studentId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                InstructorModel instructorModel = (InstructorModel) responseResult.getResponseObject();
                InstructorLocalModel instructorLocalModel = SwaggerToLocal.getLocalModel(instructorModel);
                // The confirmation is later sent with the instructor's user id, not the student's.
                instructorId = instructorLocalModel.getUserId();
                isInstructorDataFetched = true;

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(AttendValidationActivity.this, R.string.attend_validation_failed_to_fetch_instructor_data, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.bt_confirm_attendance)
    void onConfirmAttendanceClicked() {
        progressBar.setVisibility(View.VISIBLE);
        // Clicks that come before the lookup answers, or after it failed, end here without any
        // request.
        if(!isInstructorDataFetched) {
            Toast.makeText(this, R.string.attend_validation_instructor_data_not_fetched_yet, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        } else {
            ApiController.getInstance().apiStudentAttendConformationResponsePut(new RequestParameters(CallSource.ACTIVITY,null), instructorId, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    // Success closes the screen; on failure it stays open, so the student can
                    // press confirm again.
                    finish();
                    Toast.makeText(AttendValidationActivity.this, R.string.attend_validation_response_successfully_sent, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    Toast.makeText(AttendValidationActivity.this, R.string.attend_validation_failed_to_send_response, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
