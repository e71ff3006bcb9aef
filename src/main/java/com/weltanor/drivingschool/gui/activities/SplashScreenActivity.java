/*
 * Entry screen that decides where the app goes at launch. It starts Crashlytics through Fabric,
 * then lets FirebaseController handle any notification extras. If no notification was handled, it
 * asks DeepLinkController for a dynamic link. A non-empty instructor tag is stored for
 * registration and opens RegistrationActivity. Otherwise, or when the link fetch fails, it waits
 * 200 ms and tries to log in with the saved token: an empty token opens LoginActivity, while a
 * successful token login stores the results and opens the main screen. Every navigation path
 * finishes this activity, and onActivityResult restarts it for the notification request code.
 */
package com.weltanor.drivingschool.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.DeepLinkController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.controllers.MainActivityController;
import com.weltanor.drivingschool.controllers.RegistrationController;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.push_notif.FirebaseController;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.Utils;

import io.fabric.sdk.android.Fabric;
import io.swagger.client.model.LoginResModel;

public class SplashScreenActivity extends AppCompatActivity {

    public static final String TAG = SplashScreenActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Initialised first, before anything else in onCreate, so that any crash during the rest
        // of startup is reported.
        Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
        ButterKnife.bind(this);
        setContentView(R.layout.activity_splash_screen);

        // A true result means the extras were handled as a notification; onCreate then starts no
        // navigation of its own.
        boolean isFirebaseNotification = FirebaseController.getInstance().checkAndHandleNotificationFromActivity(this, getIntent().getExtras());

        if (!isFirebaseNotification){

            // Starts the activity after extracting the incoming deep link from firebase
            DeepLinkController.getInstance().getDynamicLink(this, new DeepLinkController.DynamicLinkListener() {
                @Override
                public void onDynamicLinkFetchSuccess(String instructorTag) {

                    // TextUtils.isEmpty treats both null and "" as "no referral", which leads to
                    // the login path.
                    if (!TextUtils.isEmpty(instructorTag)) {
                        // Starts the register activity and passes the referred instructor user tag to the controller
                        RegistrationController.getInstance().setReferredInstructorUserTag(instructorTag);
                        startRegistrationActivity();
                    } else {
                        startLoginActivity();
                    }
                }

                @Override
                public void onDynamicLinkFetchFailed() {
                    Log.d(TAG, "onDynamicLinkFetchFailed: ");
                    startLoginActivity();
                }
            });

        }
    }

    private void startLoginActivity() {

        // new Handler() uses the looper of the calling thread, and the token login starts 200 ms
        // later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoginUsingSavedToken();
            }
        }, 200);
    }


    private void startLoginUsingSavedToken(){

        String token = LoginController.getInstance().getLoginToken();

        // A null or empty token means no saved session exists, so the user goes straight to manual
        // login.
        if (TextUtils.isEmpty(token)) {

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        else{
            ApiController.getInstance().apiUserLoginTokenPost(new RequestParameters(CallSource.ACTIVITY, null), token, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {

                    // On success, the response object is cast to LoginResModel and converted to
                    // the local login model.
                    LoginUserModel loginUserModel = SwaggerToLocal.getLocalModel((LoginResModel) responseResult.getResponseObject());
                    LoginController.getInstance().setLoginResults(loginUserModel);
                    // The session token returned by the server replaces the stored one, so the
                    // next launch logs in with it.
                    LoginController.getInstance().recordLoginToken(loginUserModel.getSessionToken());

                    MainActivityController.getInstance().startMainActivityWithUpdates(SplashScreenActivity.this);
                    // Finishing here means pressing back from the main screen does not return to
                    // the splash.
                    finish();
                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    // Any failure falls back to manual login. The saved token is not cleared here,
                    // so the next launch tries it again.
                    Toast.makeText(SplashScreenActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }


    private void startRegistrationActivity(){

        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only this request code restarts the splash, which reruns the whole launch decision; the
        // result code and data are ignored.
        if (requestCode == Utils.SPLASH_ACTIVITY_NOTIFICATION_REQUEST_CODE)
        {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            startActivity(intent);
            finish();
        }

        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
