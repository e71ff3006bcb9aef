package com.weltanor.drivingschool.controllers;

import com.facebook.login.LoginResult;
import com.weltanor.drivingschool.models.FacebookLoginDeatilsLocalModel;

/**
 * Singleton that reads the Facebook user's details after a Facebook login, the twin of
 * GoogleLoginController.
 */
public class FacebookLoginController {

    private static class SingletonHelper {
        private static final FacebookLoginController INSTANCE = new FacebookLoginController();
    }

    public static final String TAG = FacebookLoginController.class.getSimpleName();

    private FacebookLoginController() {
        // Exists only to defeat instantiation.
    }

    public static FacebookLoginController getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * Hands the e-mail, id and name of the logged-in user to the listener as a
     * FacebookLoginDeatilsLocalModel.
     */
    public void getFbUserInformations(LoginResult loginResult, ISocialNetworkLoginListener socialNetworkLoginListener) {
        FacebookLoginDeatilsLocalModel facebookLoginDeatilsLocalModel = new FacebookLoginDeatilsLocalModel();
        facebookLoginDeatilsLocalModel.setEmail(loginResult.getEmail());
        facebookLoginDeatilsLocalModel.setId(loginResult.getUserId());
        facebookLoginDeatilsLocalModel.setName(loginResult.getName());
        socialNetworkLoginListener.onLoginSuccess(facebookLoginDeatilsLocalModel);
    }
}
