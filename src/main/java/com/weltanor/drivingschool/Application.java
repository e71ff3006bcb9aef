package com.weltanor.drivingschool;

import android.content.Context;

/**
 * The app's Application. It keeps the application context for classes that have no context of
 * their own, such as SharedPreferencesUtils and FirebaseController.
 */
public class Application extends android.app.Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
