/*
 * Stores three string values in the app's default shared preferences and reads them back: a
 * Firebase token, a login token and a welcome-screen date. Each record method writes with apply(),
 * which updates the in-memory map at once and saves to disk in the background, so a getter called
 * right after sees the new value. Each getter returns the empty string when nothing has been
 * stored under its key, so callers cannot tell "never stored" from "stored empty".
 */
package com.weltanor.drivingschool.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weltanor.drivingschool.Application;

public class SharedPreferencesUtils {

    /**
     * These keys tie each record method to its getter; renaming one makes values already stored
     * under the old key unreachable.
     */
    public static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";
    public static final String LOGIN_TOKEN = "LOGIN_TOKEN";
    public static final String WELCOME_SCREEN_SHOWING_DATE = "WELCOME_SCREEN_SHOWING_DATE";

    // SHARED PREFERENCES
    public static void recordFirebaseToken(String recentToken) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getAppContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(FIREBASE_TOKEN, recentToken);
        editor.apply();
    }

    public static String getFirebaseToken() {
        return PreferenceManager.getDefaultSharedPreferences(Application.getAppContext()).getString(FIREBASE_TOKEN, "");
    }

    public static void recordLoginToken(String loginToken) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getAppContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(LOGIN_TOKEN, loginToken);
        editor.apply();
    }

    public static String getLoginToken() {
        return PreferenceManager.getDefaultSharedPreferences(Application.getAppContext()).getString(LOGIN_TOKEN, "");
    }

    /**
     * The value is stored as given, with no check of its format, and is returned unchanged by
     * getWelcomeShowingDate.
     */
    public static void recordWelcomeShowingDate(String welcomeShowingDate) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getAppContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(WELCOME_SCREEN_SHOWING_DATE, welcomeShowingDate);
        editor.apply();
    }

    public static String getWelcomeShowingDate() {
        return PreferenceManager.getDefaultSharedPreferences(Application.getAppContext()).getString(WELCOME_SCREEN_SHOWING_DATE, "");
    }
}
