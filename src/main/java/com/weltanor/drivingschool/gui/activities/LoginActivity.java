/*
 * Signs a user in by email and password, by Facebook or by Google, then opens the main screen and
 * closes itself. Each successful server login stores the returned login results and session token
 * in LoginController before it starts the main activity. Facebook login runs in stages:
 * startFacebookLogin obtains a Facebook result, getFacebookInformations reads the profile, and
 * sendFBInformationsAndFinishLogin posts that profile to the server. Google results come back
 * through onActivityResult and go to GoogleLoginController. On create it also asks for any missing
 * runtime permissions, and onRequestPermissionsResult reacts to the grants, fetching the IMEI once
 * phone-state access is given.
 */
package com.weltanor.drivingschool.gui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.FacebookLoginController;
import com.weltanor.drivingschool.controllers.GoogleLoginController;
import com.weltanor.drivingschool.controllers.ISocialNetworkLoginListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.controllers.MainActivityController;
import com.weltanor.drivingschool.models.FacebookLoginDeatilsLocalModel;
import com.weltanor.drivingschool.models.ISocialLoginModel;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.push_notif.FirebaseController;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.IDialogOnPositiveButton;
import com.weltanor.drivingschool.utils.PopupUtils;
import com.weltanor.drivingschool.utils.Utils;
import com.weltanor.drivingschool.utils.UtilsErrors;

import io.swagger.client.model.LoginModel;
import io.swagger.client.model.LoginResModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.et_email)
    EditText editTextEmail;
    @BindView(R.id.et_password)
    EditText editTextPassword;
    /**
     * Each startFacebookLogin creates a new one, and onActivityResult passes every non-Google
     * result to it, so this branch relies on Facebook login having been started first.
     */
    private CallbackManager callbackManager;

    @BindView(R.id.progress_bar_login)
    FrameLayout progressBar;


    /**
     * Launch intent, kept so the f and g extras can be checked.
     */
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // fetchImei runs before the permission request, so on a first launch without phone-state
        // access it does nothing, and the IMEI is fetched in onRequestPermissionsResult instead.
        fetchImei();
        addGoogleApi();
        requestAllPermissions();
        setLoginuserTest();

        getKeyHash();


        intent = getIntent();
        // A non-null f extra starts Facebook login straight away; g starts Google login only when
        // f is absent, so f wins when both are set.
        if (intent != null && intent.getStringExtra("f") != null) {
            onFacebookLoginClick();
        } else if (intent != null && intent.getStringExtra("g") != null) {
            onGoogleLoginClick();
        }

    }

    /**
     * Method to get key hash for facebook sdk
     */
    private void getKeyHash() {
        // Hashes each signing certificate of the named package with SHA and logs the result
        // Base64-encoded; failures are only logged, so onCreate carries on regardless.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.weltanor.drivingschool",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest for each signature, so every certificate gets its own hash rather
                // than a running one.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64 DEFAULT, which wraps lines, so the logged string ends with a
                // line break.
                String keyHash = new String(Base64.encode(md.digest(), 0));
                Log.e("hash key", keyHash);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            // A package name not found on the device lands here; an unknown algorithm has its own
            // branch, and everything else falls to the general handler.
            Log.e("name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    public void setLoginuserTest() {
    }

    private void addGoogleApi() {
        // Runs in onCreate ahead of the g-extra check, so the Google setup is done before an
        // automatic googleLogin call.
        GoogleLoginController.getInstance().addGoogleApi(this);
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call comes first, and then exactly one handler gets the result, chosen by
        // the request code.
        super.onActivityResult(requestCode, resultCode, data);

        /*
         * If google sign in code receive from data intent
         * call google login controller handle sign in result method
         */
        if (requestCode == Utils.REQUEST_GOOGLE_SIGN_IN) {

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            GoogleLoginController.getInstance().handleSignInResult(result, this);

        } else {
            // If result code is not for Google login than is for Facebook login code intent,
            // call facebook controller call back method
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * method for starting facebook login with permission for public profile and email
     */
    private void startFacebookLogin() {
        // Shown here and hidden by whichever of the three callbacks fires.
        progressBar.setVisibility(View.VISIBLE);

        // A new manager for each attempt; the callback is registered after the login request
        // because the outcome only arrives later, through onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i(TAG, "onSuccess: ");
                progressBar.setVisibility(View.GONE);
                // The bar is hidden and then shown again at once by getFacebookInformations, which
                // reads the profile from this result.
                getFacebookInformations(loginResult);
            }

            @Override
            public void onCancel() {
                // Cancel and error only hide the bar, and the user stays on this screen.
                Log.i(TAG, "onCancel: ");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "onError: ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * method for getting facebook informations after user is logged in
     */
    public void getFacebookInformations(LoginResult loginResult) {
        progressBar.setVisibility(View.VISIBLE);
        FacebookLoginController.getInstance().getFbUserInformations(loginResult, new ISocialNetworkLoginListener() {
            @Override
            public void onLoginSuccess(ISocialLoginModel socialPojo) {
                // Hides the bar shown by getFacebookInformations before the server call shows it
                // again.
                progressBar.setVisibility(View.GONE);

                sendFBInformationsAndFinishLogin(socialPojo);
            }
        });
    }

    /**
     * sends facebook user data to the server; on success navigates to main activity,
     * on error code 406 shows the facebook account registration dialog.
     */

    public void sendFBInformationsAndFinishLogin(final ISocialLoginModel socialPojo) {
        progressBar.setVisibility(View.VISIBLE);

        // The cast requires socialPojo to be a FacebookLoginDeatilsLocalModel; any other
        // ISocialLoginModel throws ClassCastException, here and in the 406 dialog below.
        ApiController.getInstance().apiUserLoginFacebookPost(new RequestParameters(CallSource.ACTIVITY, null), (FacebookLoginDeatilsLocalModel) socialPojo, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // A success without a response object neither stores a session nor navigates; it
                // only hides the bar and leaves the user here.
                if (responseResult != null && responseResult.getResponseObject() != null) {
                    LoginResModel loginResModel = (LoginResModel) responseResult.getResponseObject();
                    LoginUserModel loginUserModel = SwaggerToLocal.getLocalModel(loginResModel);
                    LoginController.getInstance().setLoginResults(loginUserModel);
                    LoginController.getInstance().recordLoginToken(loginUserModel.getSessionToken());
                    // finish removes this screen, so Back from the main activity does not return
                    // to login.
                    MainActivityController.getInstance().startMainActivityWithUpdates(LoginActivity.this);
                    finish();
                }
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {

                progressBar.setVisibility(View.GONE);
                // Any other failure code only hides the bar, with no message.
                if (responseResult.getResponseErrorCode() == UtilsErrors.NOT_ACCEPTABLE) {
                    PopupUtils.showDialogFacebookAccountRegister(LoginActivity.this, (FacebookLoginDeatilsLocalModel) socialPojo);
                }

            }
        });

    }


    /**
     * Method for OnClick event
     */

    //region onClickMethods

    /**
     * method for login
     */
    @OnClick(R.id.btn_login)
    void onLoginClick() {
        // The field text is sent as it is, so empty strings reach the request unchanged.
        loginUser(editTextEmail.getText().toString(), editTextPassword.getText().toString());
    }

    /**
     * method for facebook login
     */
    @OnClick(R.id.iv_facebook)
    void onFacebookLoginClick() {
        // The same path the f extra triggers in onCreate.
        startFacebookLogin();
    }

    /**
     * method for google login
     */
    @OnClick(R.id.iv_google)
    void onGoogleLoginClick() {
        // Also reached from onCreate when the g extra is set; the Google result is then handled in
        // onActivityResult.
        GoogleLoginController.getInstance().googleLogin(this);
    }

    /**
     * method for registration
     */
    @OnClick(R.id.tv_registration)
    void onRegistrationBtnClick() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
    }

    /**
     * method to call a new forgot your password dialog
     */
    @OnClick(R.id.tv_forgot_password)
    void onForgotYourPasswordClick() {
        PopupUtils.showDialogForgotPassword(this, new IDialogOnPositiveButton() {
            @Override
            public void onPositiveButtonClick(String email) {
                // An empty address stops here with a toast, before the progress bar is shown or
                // any request is made.
                if (email.isEmpty()) {
                    Toast.makeText(LoginActivity.this, R.string.forgat_pw_empty_email, Toast.LENGTH_LONG).show();
                    return;
                }

                // Shown only once the email has passed the check; both callbacks hide it.
                progressBar.setVisibility(View.VISIBLE);
                ApiController.getInstance().apiUserLoginForgotPasswordPost(new RequestParameters(CallSource.ACTIVITY, null), email, new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult responseResult) {
                        progressBar.setVisibility(View.GONE);
                        // Success only shows a message, and the user stays on the login screen.
                        Toast.makeText(LoginActivity.this, R.string.change_password, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        // A failed reset request only hides the bar, without a message.
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Method for login making api call
     */
    private void loginUser(String username, String password) {
        progressBar.setVisibility(View.VISIBLE);
        // The typed email goes into the username field of the request model.
        LoginModel loginModel = new LoginModel();
        loginModel.setUsername(username);
        loginModel.setPassword(password);

        ApiController.getInstance().apiUserLoginPost(new RequestParameters(CallSource.ACTIVITY, null), loginModel, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
                // The cast assumes the login endpoint answers with a LoginResModel; results and
                // session token are stored before the main activity is started.
                LoginUserModel loginResults = SwaggerToLocal.getLocalModel((LoginResModel) responseResult.getResponseObject());
                LoginController.getInstance().setLoginResults(loginResults);
                LoginController.getInstance().recordLoginToken(loginResults.getSessionToken());

                MainActivityController.getInstance().startMainActivityWithUpdates(LoginActivity.this);
                finish();

            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // On failure the fields keep their text, so the user can retry.
                Toast.makeText(LoginActivity.this, "Login failed", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

    }
    //endregion onClickMethods

    //region EnableDisablePermisions
    private boolean isCameraPermissionGranted() {
        // Each check compares against PERMISSION_GRANTED, so false means denied or not yet asked.
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isWriteExternalStoragePermissionGranted() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isCallPermissionGranted() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isGPSPermissionGranted() {
        // Coarse location is the only location permission checked or requested.
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isReadPhoneStatePermissionGranted(){
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * FUNCTION TO ENABLE PERMISIONS  , TAKE THAT PERMISION
     */
    private void requestAllPermissions() {
        // Collects only the missing permissions, at most five; for example, with camera and call
        // already granted the list holds storage, location and phone state, three entries.
        List<String> permissionsToRequest = new ArrayList<>();


        if (!isCameraPermissionGranted()) {
            permissionsToRequest.add(Manifest.permission.CAMERA);
        }
        if (!isWriteExternalStoragePermissionGranted()) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!isCallPermissionGranted()) {
            permissionsToRequest.add(Manifest.permission.CALL_PHONE);
        }
        if (!isGPSPermissionGranted()) {
            permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!isReadPhoneStatePermissionGranted()) {
            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE);
        }

        // toArray into an array of the exact size fills it in list order.
        String[] permissionsToRequestArray = new String[permissionsToRequest.size()];
        permissionsToRequest.toArray(permissionsToRequestArray);

        // Nothing is requested when all five are granted, so onRequestPermissionsResult is not
        // called in that case.
        if (permissionsToRequestArray.length > 0) {
            // The shared request code lets onRequestPermissionsResult recognise this batch.
            ActivityCompat.requestPermissions(this, permissionsToRequestArray, Utils.REQUEST_PERMISSION_ALL_PERMISSIONS);
        }

    }

    private void fetchImei(){
        // Without phone-state access the IMEI is not fetched here; a later grant fetches it in
        // onRequestPermissionsResult.
        if(isReadPhoneStatePermissionGranted()){
            FirebaseController.getInstance().fetchImei(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Empty results go to the superclass; non-empty results with another request code are
        // ignored.
        if (grantResults.length > 0) {
            if (requestCode == Utils.REQUEST_PERMISSION_ALL_PERMISSIONS) {
                // permissions and grantResults are parallel arrays, so index i pairs a name with
                // its outcome; camera and location results pass through every branch with no
                // message.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equalsIgnoreCase(Manifest.permission.CALL_PHONE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this, R.string.permision_cell_phone, Toast.LENGTH_SHORT).show();
                            Log.i(TAG,
                                    "CALL_PHONE permission has now been granted. Showing preview.");
                        } else {
                            Toast.makeText(this, R.string.permision_cell_hpne_was_not, Toast.LENGTH_SHORT).show();
                            Log.i(TAG,
                                    "CALL_PHONE permission was NOT been granted.");
                        }
                    } else if (permissions[i].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this, R.string.write_external_storage_granted, Toast.LENGTH_SHORT).show();
                            Log.i(TAG, "WRITE_EXTERNAL_STORAGE permission has now been granted. Showing preview.");
                        } else {
                            Toast.makeText(this, R.string.write_external_storage_was_not_been_granted, Toast.LENGTH_SHORT).show();
                            Log.i(TAG, "WRITE_EXTERNAL_STORAGE permission was NOT been granted.");
                        }

                    }else if(permissions[i].equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)){
                        if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                            // This is the IMEI fetch that fetchImei skipped in onCreate while the
                            // permission was missing.
                            FirebaseController.getInstance().fetchImei(this);
                            Toast.makeText(this, R.string.phone_state_permission_granted, Toast.LENGTH_SHORT).show();
                            Log.i(TAG, "PHONE STATE permission has now been granted. Showing preview.");
                        }else {
                            Toast.makeText(this, R.string.phone_state_permission_not_granted, Toast.LENGTH_SHORT).show();
                            Log.i(TAG, "PHONE STATE permission was NOT been granted.");
                        }

                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //endregion EnableDisablePermisions
}
