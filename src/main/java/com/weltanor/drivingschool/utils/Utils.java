/*
 * Holds app-wide constants and static helpers. The constants cover pager positions, bundle and
 * intent keys, user roles, ride states, request codes, and date and time patterns. The helpers
 * format numbers and times, convert date strings between the local "dd/MM/yyyy" and remote
 * "yyyy-MM-dd" patterns, merge separate date and time strings into a Calendar, split address text,
 * and swap fragments. The date helpers share the pattern constants, so a string written by one
 * helper parses with another. Each helper builds a fresh SimpleDateFormat per call, except the
 * static sdfCreateRideTimeOut. The fragment helpers act through the support FragmentManager of the
 * fragment's host activity.
 */
package com.weltanor.drivingschool.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.gui.activities.MainActivity;
import com.weltanor.drivingschool.gui.activities.RegistrationActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Log tag used by getDateTimeFromString when its test logging is switched on.
     */
    public static final String TAG = Utils.class.getSimpleName();

    // CONSTANTS
    public static final int PAGER_POSITION_ZERO = 0;
    public static final int PAGER_POSITION_ONE = 1;
    public static final int PAGER_POSITION_TWO = 2;
    public static final int PAGER_POSITION_THREE = 3;

    public static final String FB_ID = "id";
    public static final String FB_FIRST_NAME = "firstname";
    public static final String FB_LAST_NAME = "lastname";
    public static final String FB_NAME = "name";
    public static final String FB_EMAIL = "email";

    /**
     * 24-hour pattern with seconds, used both to parse the time in getDateTimeFromString and by
     * sdfCreateRideTimeOut.
     */
    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final String TIME_FORMAT_HOURS_MINUTES = "HH:mm";
    /**
     * "hh" is the 12-hour clock and "aa" adds the AM/PM marker, whose text follows the default
     * locale.
     */
    public static final String TIME_FORMAT_HOURS_MINUTES_AM_PM = "hh:mm aa";

    // DATE FORMATS (LOCAL AND WEB SERVICE)
    public static final String DATE_FORMAT_LOCAL = "dd/MM/yyyy";
    public static final String DATE_FORMAT_REMOTE = "yyyy-MM-dd";

    public static final String VIEW_PAGER_SELECTED_PAGE = "SELECTED_PAGE";

    // BUNDLE
    public static final String SOCIAL_LOGIN_EXTRA = "SOCIAL_LOGIN_EXTRA";
    public static final String FACEBOOK_MODEL_EXTRA = "FACEBOOK_MODEL_EXTRA";
    public static final String GOOGLE_MODEL_EXTRA = "GOOGLE_MODEL_EXTRA";
    public static final String PUSH_NOTIF_MODEL_EXTRA = "PUSH_NOTIF_MODEL_EXTRA";
    public static final String GOOGLE_SOCIAL_LOGIN = "g";
    public static final String FB_SOCIAL_LOGIN = "f";

    public static final String BUNDLE_LESSON_MODEL = "BUNDLE_LESSON_MODEL";
    public static final String BUNDLE_LESSON_DETAIL = "BUNDLE_LESSON_DETAIL";
    public static final String BUNDLE_LESSON = "BUNDLE_LESSON";
    public static final String BUNDLE_STUDENT_ID = "BUNDLE_STUDENT_ID";
    public static final String BUNDLE_LESSON_DETAIL_ID = "BUNDLE_LESSON_DETAIL_ID";
    public static final String BUNDLE_LESSON_ID = "BUNDLE_LESSON_ID";
    public static final String BUNDLE_DRIVING_LICENCE_VALIDATION = "DRIVING_LICENCE";
    public static final String BUNDLE_ADD_STUDENT_MODEL = "BUNDLE_ADD_STUDENT_MODEL";

    public static final String USER_ROLE_INSTRUCTOR = "ROLE_INSTRUCTOR";
    public static final String USER_ROLE_STUDENT = "ROLE_STUDENT";

    public static final String FINISH_RIDE_PARAM = "finished";
    public static final String STARTED_RIDE_PARAM = "started";
    public static final String CANCELED_RIDE_PARAM = "cancelled";
    public static final String ACTIVE_RIDE_PARAM = "active";

    /**
     * Request codes must differ from each other so that result and permission callbacks can tell
     * which request they answer.
     */
    public static final int REQUEST_PERMISSION_ALL_PERMISSIONS = 10001;
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 10002;
    public static final int SPLASH_ACTIVITY_NOTIFICATION_REQUEST_CODE = 10003;

    public static final int REQUEST_GOOGLE_SIGN_IN = 20001;

    public static final String LANGUAGE_DEUTSCHE = "de";

    public static final String APPOINTMENT_CATEGORY_MODEL_CODE_ENTRY = "V";
    public static final String APPOINTMENT_CATEGORY_MODEL_CODE_FINAL = "P";
    public static final String APPOINTMENT_CATEGORY_MODEL_CODE_ONE = "E";
    public static final String APPOINTMENT_CATEGORY_MODEL_CODE_DOUBLE = "D";

    public static final String DOWNLOAD_PDF_FOLDER_PATH = "/storage/emulated/0/Download/";
    public static final String DOWNLOAD_PDF_FILE_NAME = "Student_report";
    public static final String DOWNLOAD_PDF_PATH_EXTENSION = ".pdf";

    public static final int INCREMENT_BY_ONE_HOUR = 1;

    public static final String STUDENT_DISCOUNT_OPTION_PERCENTAGE = "Percentage";
    public static final String STUDENT_DISCOUNT_OPTION_AMOUNT = "Amount";
    public static final String STUDENT_DISCOUNT = "All lessons";

    // METHODS
    public static String getDecimalFormat(double deposit, double withdrawal) {
        // The result is deposit minus withdrawal, with at most two decimals and trailing zeros
        // dropped. For example, deposit 12.5 and withdrawal 10 give "2.5". The decimal separator
        // follows the device locale.
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format((deposit - withdrawal));
    }

    /**
     * Each part is padded to at least two digits using a fixed locale, so the digits stay ASCII
     * whatever the device locale; for example (9, 5, 7) gives "09:05:07". A value above 99 is not
     * cut, so 125 hours gives "125".
     */
    public static String getFormattedTime(int hours, int minutes, int seconds) {
        String hora = String.format(Locale.FRANCE, "%02d", hours);
        String minuti = String.format(Locale.FRANCE, "%02d", minutes);
        String segundos = String.format(Locale.FRANCE, "%02d", seconds);

        return hora + ":" + minuti + ":" + segundos;
    }

    /**
     * Same padding with two parts only; for example (14, 0) gives "14:00".
     */
    public static String getFormattedTime(int hours, int minutes) {
        String hora = String.format(Locale.FRANCE, "%02d", hours);
        String minuti = String.format(Locale.FRANCE, "%02d", minutes);

        return hora + ":" + minuti;
    }

    /**
     * Uses the default locale and time zone; for example 14:30 gives "02:30 PM" under an English
     * locale.
     */
    public static String getFormattedTimeHoursMinutesAmPm(Date date) {
        SimpleDateFormat dt1 = new SimpleDateFormat(TIME_FORMAT_HOURS_MINUTES_AM_PM);
        return dt1.format(date);
    }

    public static String getFormattedTimeHoursMinutes(Date date) {
        SimpleDateFormat dt1 = new SimpleDateFormat(TIME_FORMAT_HOURS_MINUTES);
        return dt1.format(date);
    }

    /**
     * Formats in the default time zone, so the same Date can give a different day on a device set
     * to another zone.
     */
    public static String getFormattedDateRemote(Date date) {
        SimpleDateFormat dt1 = new SimpleDateFormat(Utils.DATE_FORMAT_REMOTE);
        return dt1.format(date);
    }

    public static String getFormattedDateLocal(Date date) {
        SimpleDateFormat dt1 = new SimpleDateFormat(Utils.DATE_FORMAT_LOCAL);
        return dt1.format(date);
    }

    /**
     * Parses with the remote pattern and writes with the local one, so "yyyy-MM-dd" text comes
     * back as "dd/MM/yyyy".
     */
    public static String getFormattedDateStringRemoteToLocal(String remoteDate) {
        SimpleDateFormat formatImportDate = new SimpleDateFormat(Utils.DATE_FORMAT_REMOTE);
        SimpleDateFormat formatExportDate = new SimpleDateFormat(Utils.DATE_FORMAT_LOCAL);
        Date date = null;
        try {
            date = formatImportDate.parse(remoteDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatExportDate.format(date);
    }

    /**
     * This is the reverse of the conversion above: the argument is parsed with the local pattern
     * and written with the remote one. An argument that does not parse, such as an empty field,
     * gives null.
     */
    public static String getFormattedDateStringLocalToRemote(String remoteDate) {
        SimpleDateFormat formatImportDate = new SimpleDateFormat(Utils.DATE_FORMAT_LOCAL);
        SimpleDateFormat formatExportDate = new SimpleDateFormat(Utils.DATE_FORMAT_REMOTE);
        Date date = null;
        try {
            date = formatImportDate.parse(remoteDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? null : formatExportDate.format(date);
    }

    /**
     * Built once when the class loads and uses the default locale, unlike the per-call formatters
     * in the methods.
     */
    public static SimpleDateFormat sdfCreateRideTimeOut = new SimpleDateFormat(Utils.TIME_FORMAT);

    /**
     * The result starts as the current instant, then takes year, month and day from the date
     * parsed as yyyy-MM-dd and hour, minute and second from the time parsed as HH:mm:ss.
     * Milliseconds stay those of the current instant. If one string fails to parse, only its
     * fields keep their current values; a valid date with unparseable time gives that date at the
     * present clock time.
     */
    public static Calendar getDateTimeFromString(String date, String time) {
        // Fixed to false, so the debug log at the end does not run unless this is changed.
        boolean isTesting = false;

        // An English locale keeps digit parsing independent of the device locale.
        SimpleDateFormat sdfTime = new SimpleDateFormat(Utils.TIME_FORMAT, Locale.ENGLISH);
        SimpleDateFormat sdfDate = new SimpleDateFormat(Utils.DATE_FORMAT_REMOTE, Locale.ENGLISH);

        Calendar calendarDateTimeResult = Calendar.getInstance();

        try {
            Calendar calendarForDateOnly = Calendar.getInstance();
            calendarForDateOnly.setTime(sdfDate.parse(date));

            // Fields are copied one by one rather than through setTime, so the separately parsed
            // date and time can be merged into one Calendar.
            calendarDateTimeResult.set(Calendar.YEAR, calendarForDateOnly.get(Calendar.YEAR));
            calendarDateTimeResult.set(Calendar.MONTH, calendarForDateOnly.get(Calendar.MONTH));
            calendarDateTimeResult.set(Calendar.DATE, calendarForDateOnly.get(Calendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Calendar calendarForTimeOnly = Calendar.getInstance();
            calendarForTimeOnly.setTime(sdfTime.parse(time));

            calendarDateTimeResult.set(Calendar.HOUR_OF_DAY, calendarForTimeOnly.get(Calendar.HOUR_OF_DAY));
            calendarDateTimeResult.set(Calendar.MINUTE, calendarForTimeOnly.get(Calendar.MINUTE));
            calendarDateTimeResult.set(Calendar.SECOND, calendarForTimeOnly.get(Calendar.SECOND));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (isTesting) {
            SimpleDateFormat testFormat = new SimpleDateFormat("HH:mm:ss-yyyy-MM-dd", Locale.ENGLISH);
            Log.d(TAG, "result dateTime: " + testFormat.format(calendarDateTimeResult.getTime()));
        }

        return calendarDateTimeResult;
    }

    /**
     * Changes and returns the same Calendar that was passed in. add() carries into larger fields,
     * so 23:30 plus 1 hour and 45 minutes gives 01:15 on the next day; negative values move
     * backwards.
     */
    public static Calendar incrementCalendarByHoursMinutes(Calendar calendar, int hours, int minutes) {
        calendar.add(Calendar.HOUR_OF_DAY, hours); // adds the given hours
        calendar.add(Calendar.MINUTE, minutes); // adds the given minutes

        return calendar;
    }

    public static String[] getAddress(String address) {
        // Splits at every comma without trimming, so "a, b" gives "a" and " b". Trailing empty
        // parts are dropped by String.split.
        String[] split = address.split(",");

        return split;
    }

    public static String getBuildingNumber(String fullData) {
        // Returns the text after the last space, so "Street 12" gives "12". With no space,
        // lastIndexOf is -1 and the whole string is returned. A trailing space gives "".
        String result = fullData.substring(fullData.lastIndexOf(" ") + 1);

        return result;
    }

    // METHODS FOR FRAGMENTS
    public static void popBackStackFragment(Fragment fragment) {
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();

        // Pops the top back-stack entry; popBackStack is asynchronous, so the change happens on a
        // later main-thread pass.
        fm.popBackStack();
    }

    public static void setFragment(Fragment fragmentFrom, Fragment fragmentTo) {
        // The container id is picked from the type of the host activity and stays 0 for any other
        // activity.
        int fragmentHolder = 0;

        FragmentActivity fragmentActivity = fragmentFrom.getActivity();

        if (fragmentActivity instanceof MainActivity) { // applying fragment container for MainFragments
            fragmentHolder = R.id.fragment_holder;
        } else if (fragmentActivity instanceof RegistrationActivity) { // applying fragment container for RegistrationFragments
            fragmentHolder = R.id.registration_fragment_holder;
        }

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The replace is added to the back stack so that Back or popBackStackFragment restores the
        // previous fragment; commit() runs asynchronously.
        fragmentTransaction.replace(fragmentHolder, fragmentTo).addToBackStack(null).commit();

    }

}
