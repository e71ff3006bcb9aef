/*
 * Runs Google sign-in and passes the account to the backend login. addGoogleApi must run first to
 * build the client, which enableAutoManage ties to the activity's lifecycle. googleLogin starts
 * the sign-in intent; the caller passes the returned GoogleSignInResult to handleSignInResult.
 * That fills userLoginSocialModel and posts it; on success it stores the session and opens the
 * main screen, and a NOT_ACCEPTABLE reply instead opens the registration dialog. logOutUser signs
 * out and sets a flag so the next login clears the default account.
 */
package com.weltanor.drivingschool.controllers;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.models.GoogleLoginDetailsLocalModel;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.PopupUtils;
import com.weltanor.drivingschool.utils.Utils;
import com.weltanor.drivingschool.utils.UtilsErrors;

import io.swagger.client.model.LoginResModel;

public class GoogleLoginController {

    private static class SingletonHelper {
        private static final GoogleLoginController INSTANCE = new GoogleLoginController();
    }

    public static final String TAG = GoogleLoginController.class.getSimpleName();
    private GoogleLoginDetailsLocalModel userLoginSocialModel;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set by logOutUser and reset by the next googleLogin, so the default account is cleared once
     * per logout.
     */
    private boolean toClearDefaultAccount = false;

    private GoogleLoginController() {
        // Exists only to defeat instantiation.
    }

    public static GoogleLoginController getInstance() {
        return SingletonHelper.INSTANCE;
    }

    public void addGoogleApi(AppCompatActivity appCompatActivity) {
        // Requesting an ID token with the web client id lets the backend check the account; email
        // is requested as well.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestIdToken(appCompatActivity.getResources().getString(R.string.default_web_client_id)).requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(appCompatActivity)
                .enableAutoManage(appCompatActivity, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();



    }

    public void googleLogin(Activity activity) {
        // Clearing the default account makes the sign-in flow ask for an account again instead of
        // reusing the previous one.
        if(toClearDefaultAccount){
            toClearDefaultAccount = false;
            mGoogleApiClient.clearDefaultAccountAndReconnect();
        }

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The result comes back to the activity's onActivityResult under this request code, and
        // the activity must hand it to handleSignInResult.
        activity.startActivityForResult(signInIntent, Utils.REQUEST_GOOGLE_SIGN_IN);


    }

    public void handleSignInResult(GoogleSignInResult result, final Activity activity) {
        Log.i(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            setInformationsFromGoogleAccForLogin(result);
            ApiController.getInstance().apiUserLoginGooglePost(new RequestParameters(CallSource.ACTIVITY, null), userLoginSocialModel, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    // An empty response just returns, leaving the user on the current screen.
                    if (responseResult == null || responseResult.getResponseObject() == null) {
                        return;
                    }
                    LoginUserModel loginUserModel = SwaggerToLocal.getLocalModel((LoginResModel) responseResult.getResponseObject());

                    // Results and token are stored before the main activity starts, and finishing
                    // this activity keeps Back from returning to it.
                    LoginController.getInstance().setLoginResults(loginUserModel);
                    LoginController.getInstance().recordLoginToken(loginUserModel.getSessionToken());
                    MainActivityController.getInstance().startMainActivityWithUpdates(activity);
                    activity.finish();
                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    // Only NOT_ACCEPTABLE is handled; other failures show nothing. The model is
                    // rebuilt from the same result before the registration dialog gets it.
                    if (responseResult.getResponseErrorCode() == UtilsErrors.NOT_ACCEPTABLE) {
                        Log.e(TAG, "BREAKPOINT");
                        setInformationsFromGoogleAccForRegistration(result);
                        PopupUtils.showDialogGoogleAccountRegister(activity,  userLoginSocialModel);
                    }
                }
            });

        } else {
            Log.i(TAG, "google login fail");

        }

    }

    private void setInformationsFromGoogleAccForLogin(GoogleSignInResult result) {
        GoogleSignInAccount acct = result.getSignInAccount();
        userLoginSocialModel = new GoogleLoginDetailsLocalModel();

        userLoginSocialModel.setPersonName(acct.getDisplayName());
        userLoginSocialModel.setPersonGivenName(acct.getGivenName());
        userLoginSocialModel.setPersonEmail(acct.getEmail());
        userLoginSocialModel.setPersonId(acct.getId());
        // Joins given and family name with one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz".
        userLoginSocialModel.setSocialMediaName(acct.getGivenName() + " " + acct.getFamilyName());

    }

    private void setInformationsFromGoogleAccForRegistration(GoogleSignInResult result) {
        GoogleSignInAccount acct = result.getSignInAccount();
        userLoginSocialModel = new GoogleLoginDetailsLocalModel();

        userLoginSocialModel.setPersonName(acct.getDisplayName());
        userLoginSocialModel.setPersonGivenName(acct.getGivenName());
        userLoginSocialModel.setPersonEmail(acct.getEmail());
        userLoginSocialModel.setPersonId(acct.getId());
        userLoginSocialModel.setSocialMediaName(acct.getGivenName() + " " + acct.getFamilyName());

    }

    public void logOutUser(){
        // The flag is set even when the client is not connected, so the next googleLogin still
        // clears the account.
        toClearDefaultAccount = true;
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected()){
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        }
    }

    private GoogleLoginDetailsLocalModel getUserLoginSocialModel() {
        return userLoginSocialModel;
    }


}
