// Stand-in for the Facebook SDK's LoginManager: the login is an ordinary Intent started for its
// result; the result's extras become the LoginResult.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Unlike the Facebook SDK, which opens its own login screen and yields an access token, this stub
 * starts a plain Intent with ACTION_LOGIN and builds the LoginResult from string extras.
 */
public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "facebookLogin.permissions";
    /** Error message of a failed login in the result extras. */
    public static final String EXTRA_ERROR = "facebookLogin.error";
    public static final int REQUEST_CODE = 0xface;

    private static class SingletonHelper {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return SingletonHelper.INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else if (data == null || data.getStringExtra(LoginResult.EXTRA_USER_ID) == null) {
                    String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
                    callback.onError(new FacebookException(error != null ? error : "Login result without a user"));
                } else {
                    callback.onSuccess(new LoginResult(data.getStringExtra(LoginResult.EXTRA_USER_ID),
                            data.getStringExtra(LoginResult.EXTRA_EMAIL), data.getStringExtra(LoginResult.EXTRA_NAME)));
                }
                return true;
            }
        });
    }
}
