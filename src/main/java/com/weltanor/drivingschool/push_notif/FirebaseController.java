/*
 * Routes incoming push messages to the screens that handle them and registers this device for
 * pushes with the backend. A message arrives either through handleNotificationFromService, with
 * the data map from the messaging service, or through checkAndHandleNotificationFromActivity, with
 * the extras bundle that a tapped notification gives the splash screen. Both read the "type" entry
 * and pick one of four activities, and the service path falls back to a plain system notification.
 * Registration needs fetchImei to set the hashed device id before sendFirebaseToken sends it with
 * the stored token. The single shared instance keeps the isService mark, which decides whether the
 * next launch intent gets FLAG_ACTIVITY_NEW_TASK, and a lesson-details model carried from a
 * free-gap message to a later signup message.
 */
package com.weltanor.drivingschool.push_notif;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.messaging.RemoteMessage;
import com.weltanor.drivingschool.Application;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.gui.activities.AttendValidationActivity;
import com.weltanor.drivingschool.gui.activities.FreeSlotAcceptStudentActivity;
import com.weltanor.drivingschool.gui.activities.FreeSlotConfirmationActivity;
import com.weltanor.drivingschool.gui.activities.MainActivity;
import com.weltanor.drivingschool.gui.activities.SplashScreenActivity;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.PushNotifModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.SharedPreferencesUtils;
import com.weltanor.drivingschool.utils.Utils;

public class FirebaseController {
    public static final String TAG = FirebaseController.class.getSimpleName();
    /**
     * Created with the singleton, so the no-argument constructor binds it to the Looper of the
     * thread that first calls getInstance; that thread must have a Looper or construction throws,
     * and the toast runnables posted here run on it.
     */
    private final Handler handler = new Handler();

    /**
     * Values of the "type" entry that select a screen, compared with equalsIgnoreCase; each one is
     * also the key under which the message's own payload is read.
     */
    public static final String PUSH_NOTIF_JSON_ATTEND_KEY = "#attend#";
    public static final String PUSH_NOTIF_JSON_ATTEND_CONFIRMED_KEY = "#attend_confirmed#";
    public static final String PUSH_NOTIF_JSON_GAP_KEY = "#free_gap#";
    public static final String PUSH_NOTIF_JSON_GAP_ACCEPT_STUDENT_KEY = "#free_gap_signup#";
    public static final String MESSAGE_TYPE_KEY = "type";

    /**
     * Result of the last checkAndHandleNotificationFromActivity call, reset to false at its start.
     */
    private boolean isComingFromNotificationMessage;
    /**
     * True between a service-path call and the first launch intent built after it; read and
     * cleared in checkIfServiceOnAndAndroidVersion.
     */
    private boolean isService;

    /**
     * Appended to the device id before the second hash in getHashedImei, so the two halves of the
     * hashed id come from different strings.
     */
    public static final String HASH_CONSTANT = "a1b2";
    /**
     * Sent in place of a hashed id when the permission is missing or the telephony service returns
     * no id.
     */
    public static final String DEFAULT_IMEI = "000000000000000";

    /**
     * Null until fetchImei runs; sendFirebaseToken will not register while it is empty.
     */
    private String imei;

    /**
     * Outcome codes used only inside the confirmation toast runnables to pick the message.
     */
    public static final int SUCCESS_CODE = 1;
    public static final int FAIL_CODE = 0;

    /**
     * Carries lesson time, date and expiration date from a free-gap message opened from the splash
     * screen to a later signup message opened the same way; setPushNotifModel replaces it
     * wholesale.
     */
    private PushNotifModel pushNotifModelGlobal = new PushNotifModel();

    private LessonModelLocalResponse lessonModelLocalResponse = new LessonModelLocalResponse();

    private long lessonId;

    public boolean isService() {
        return isService;
    }

    public void setService(boolean service) {
        isService = service;
    }

    public PushNotifModel getPushNotifModel() {
        return pushNotifModelGlobal;
    }

    public void setPushNotifModel(PushNotifModel pushNotifModel) {
        this.pushNotifModelGlobal = pushNotifModel;
    }

    public LessonModelLocalResponse getLessonModelLocalResponse() {
        return lessonModelLocalResponse;
    }

    public void setLessonModelLocalResponse(LessonModelLocalResponse lessonModelLocalResponse) {
        this.lessonModelLocalResponse = lessonModelLocalResponse;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created when SingletonHelper is first touched,
     * on the first getInstance call, and class initialization makes that creation happen once
     * across threads.
     */
    public static FirebaseController getInstance() {
        return SingletonHelper.INSTANCE;
    }

    private FirebaseController() {
    }

    private static class SingletonHelper {
        private static final FirebaseController INSTANCE = new FirebaseController();
    }

    /**
     * Stores the Firebase registration token in the application's
     * {@code SharedPreferences}.
     *
     * @param recentToken registration token
     */
    public void recordNewFirebaseToken(String recentToken) {
        SharedPreferencesUtils.recordFirebaseToken(recentToken);
    }

    /**
     * Reads back the token stored by recordNewFirebaseToken; sendFirebaseToken treats null or
     * empty as not registered.
     */
    public String getFirebaseToken() {
        return SharedPreferencesUtils.getFirebaseToken();
    }

    public void fetchImei(Activity activity) {

        // The activity serves only for the permission check and the toast; the telephony service
        // itself comes from the application context.
        TelephonyManager telephonyManager = (TelephonyManager) Application.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String plainImei = null;

        // Without READ_PHONE_STATE the id is not read; the user sees a short toast and imei falls
        // back to DEFAULT_IMEI below.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            plainImei = telephonyManager.getDeviceId();
        } else {
            Toast.makeText(activity, R.string.phone_state_permission_not_granted, Toast.LENGTH_SHORT).show();
        }

        // getDeviceId returns null when no id is available, which takes the same fallback as a
        // missing permission.
        if (plainImei != null) {
            imei = getHashedImei(plainImei);
        } else {
            imei = DEFAULT_IMEI;
        }
    }

    private String getHashedImei(String imei) {
        // The id's String hash and the hash of the id with HASH_CONSTANT appended each pass
        // through Math.abs, and their decimal digits are joined with no separator; if the two
        // values were 123 and 4567 the result would be "1234567", so the length varies with the
        // values.
        int imeiHashCode = Math.abs(imei.hashCode());
        int imeiHashCode1 = Math.abs((imei + HASH_CONSTANT).hashCode());
        return String.valueOf(imeiHashCode) + String.valueOf(imeiHashCode1);
    }

    public void sendFirebaseToken() {
        String firebaseToken = getFirebaseToken();
        // Both the stored token and the id from fetchImei must be non-empty, so fetchImei has to
        // run first; otherwise nothing is sent and the failure toast shows at once.
        if (!TextUtils.isEmpty(firebaseToken) && !TextUtils.isEmpty(imei)) {
            // Registers the token against the device id; the listener only reports the outcome to
            // the user with a toast on the application context.
            ApiController.getInstance().apiDeviceInfoPut(new RequestParameters(CallSource.ACTIVITY, null), firebaseToken, imei, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult object) {
                    Toast.makeText(Application.getAppContext(), R.string.firebase_you_can_now_receive_notifications, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAPICallFail(ResponseResult object) {
                    Toast.makeText(Application.getAppContext(), R.string.firebase_you_cannot_receive_notifications, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(Application.getAppContext(), R.string.firebase_you_cannot_receive_notifications, Toast.LENGTH_SHORT).show();
        }
    }

    public void handleNotificationFromService(Context context, RemoteMessage remoteMessage) {

        // This marks the launch as coming from the messaging service, so
        // checkIfServiceOnAndAndroidVersion adds FLAG_ACTIVITY_NEW_TASK.
        // The regular-notification path never clears the mark. It stays set until the next
        // activity launch or checkAndHandleNotificationFromActivity.
        setService(true);
        remoteMessage.getNotification();

        // attendance validation request
        if (remoteMessage.getData() != null && remoteMessage.getData().get(MESSAGE_TYPE_KEY) != null && remoteMessage.getData().get(MESSAGE_TYPE_KEY).equalsIgnoreCase(PUSH_NOTIF_JSON_ATTEND_KEY)) {
            PushNotifModel pushNotifModel = new PushNotifModel(PUSH_NOTIF_JSON_ATTEND_KEY, remoteMessage.getData().get(PUSH_NOTIF_JSON_ATTEND_KEY));
            handleAttendValidationNotif(context, pushNotifModel);
        } else

        // attendance confirmed
        if (remoteMessage.getData() != null && remoteMessage.getData().get(MESSAGE_TYPE_KEY) != null && remoteMessage.getData().get(MESSAGE_TYPE_KEY).equalsIgnoreCase(PUSH_NOTIF_JSON_ATTEND_CONFIRMED_KEY)) {
            PushNotifModel pushNotifModel = new PushNotifModel(PUSH_NOTIF_JSON_ATTEND_CONFIRMED_KEY, remoteMessage.getData().get(PUSH_NOTIF_JSON_ATTEND_CONFIRMED_KEY));
            handleAttendValidationConfirmationNotif(context, pushNotifModel);

            // After the toast is queued, MainActivity opens with the finish-lesson flag and the
            // model's user id; the confirmation handler builds no intent, so this intent is the
            // one that takes FLAG_ACTIVITY_NEW_TASK and clears the service mark.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("isFragmentFinishLesson", "opened");

            intent.putExtra("userId", pushNotifModel.getUserId());
            checkIfServiceOnAndAndroidVersion(intent);

            // With MainActivity as context it is restarted for a result under request code 10003;
            // any other context, such as the service, starts it plainly.
            if (context instanceof MainActivity) {
                ((MainActivity) context).startActivityForResult(intent, 10003);
            } else {
                context.startActivity(intent);
            }
        } else
        // free gap offered
        if (remoteMessage.getData() != null && remoteMessage.getData().get(MESSAGE_TYPE_KEY) != null && remoteMessage.getData().get(MESSAGE_TYPE_KEY).equalsIgnoreCase(PUSH_NOTIF_JSON_GAP_KEY)) {
            // Free-gap and signup messages carry their lesson details in the data map itself, so
            // unlike the activity path nothing is kept in pushNotifModelGlobal; missing keys give
            // null fields.
            PushNotifModel pushNotifModel = new PushNotifModel(PUSH_NOTIF_JSON_GAP_KEY, remoteMessage.getData().get(PUSH_NOTIF_JSON_GAP_KEY), remoteMessage.getData().get("userId"), remoteMessage.getData().get("expirationDate"), remoteMessage.getData().get("time"), remoteMessage.getData().get("date"));
            handleFreeSlotValidationNotif(context, pushNotifModel);
        } else
        // a student signed up to a free gap
        if (remoteMessage.getData() != null && remoteMessage.getData().get(MESSAGE_TYPE_KEY) != null && remoteMessage.getData().get(MESSAGE_TYPE_KEY).equalsIgnoreCase(PUSH_NOTIF_JSON_GAP_ACCEPT_STUDENT_KEY)) {
            PushNotifModel pushNotifModel = new PushNotifModel(PUSH_NOTIF_JSON_GAP_ACCEPT_STUDENT_KEY, remoteMessage.getData().get(PUSH_NOTIF_JSON_GAP_ACCEPT_STUDENT_KEY), remoteMessage.getData().get("userId"), remoteMessage.getData().get("expirationDate"), remoteMessage.getData().get("time"), remoteMessage.getData().get("date"));
            handleFreeSlotAcceptStudentValidationNotif(context, pushNotifModel);
        } else {
            // Any other message, including one with no type entry or an empty data map, becomes a
            // plain system notification that opens the splash screen.
            handleRegularNotification(context, remoteMessage);
        }
    }

    /**
     * Returns true only when the bundle's type matched one of the four keys, so the caller can
     * tell a notification launch from a normal start; a null bundle or an unknown type returns
     * false.
     */
    public boolean checkAndHandleNotificationFromActivity(SplashScreenActivity splashScreenActivity, Bundle bundle) {

        // Both marks are reset first so that an earlier call or a service call does not leak into
        // this launch; with isService false, no intent built here gets FLAG_ACTIVITY_NEW_TASK.
        isComingFromNotificationMessage = false;
        setService(false);

        if (bundle != null) {
            // attendance validation request
            if (bundle.getString(MESSAGE_TYPE_KEY) != null && bundle.getString(MESSAGE_TYPE_KEY).equalsIgnoreCase(PUSH_NOTIF_JSON_ATTEND_KEY)) {
                PushNotifModel pushNotifModel = new PushNotifModel(PUSH_NOTIF_JSON_ATTEND_KEY, bundle.getString(PUSH_NOTIF_JSON_ATTEND_KEY));
                handleAttendValidationNotif(splashScreenActivity, pushNotifModel);
                isComingFromNotificationMessage = true;
            } else

            // attendance confirmed
            if (bundle.getString(MESSAGE_TYPE_KEY) != null && bundle.getString(MESSAGE_TYPE_KEY).equalsIgnoreCase(PUSH_NOTIF_JSON_ATTEND_CONFIRMED_KEY)) {
                PushNotifModel pushNotifModel = new PushNotifModel(PUSH_NOTIF_JSON_ATTEND_CONFIRMED_KEY, bundle.getString(PUSH_NOTIF_JSON_ATTEND_CONFIRMED_KEY));
                handleAttendValidationConfirmationNotif(splashScreenActivity, pushNotifModel);
                isComingFromNotificationMessage = true;

                // This branch replaces the splash screen with MainActivity and finishes it, while
                // the other three branches leave the splash screen running to receive the activity
                // result.
                Intent intent = new Intent(splashScreenActivity, MainActivity.class);
                intent.putExtra("isFragmentFinishLesson", "opened");

                intent.putExtra("userId", pushNotifModel.getUserId());

                splashScreenActivity.startActivity(intent);
                splashScreenActivity.finish();
            } else

            // free gap offered; lesson details are also kept for a later signup notification
            if (bundle.getString(MESSAGE_TYPE_KEY) != null && bundle.getString(MESSAGE_TYPE_KEY).equalsIgnoreCase(PUSH_NOTIF_JSON_GAP_KEY)) {
                PushNotifModel pushNotifModel = new PushNotifModel(PUSH_NOTIF_JSON_GAP_KEY, bundle.getString(PUSH_NOTIF_JSON_GAP_KEY));

                // The same three values go to the local model for the confirmation screen and to
                // pushNotifModelGlobal, so a signup message opened later from the splash screen
                // can reuse them.
                pushNotifModel.setLessonTime(bundle.getString("time"));
                pushNotifModel.setLessonDate(bundle.getString("date"));
                pushNotifModel.setExpirationDate(bundle.getString("expirationDate"));

                pushNotifModelGlobal.setLessonTime(bundle.getString("time"));
                pushNotifModelGlobal.setLessonDate(bundle.getString("date"));
                pushNotifModelGlobal.setExpirationDate(bundle.getString("expirationDate"));

                handleFreeSlotValidationNotif(splashScreenActivity, pushNotifModel);
                isComingFromNotificationMessage = true;
            } else

            // a student signed up to a free gap
                if (bundle.getString(MESSAGE_TYPE_KEY) != null && bundle.getString(MESSAGE_TYPE_KEY).equalsIgnoreCase(PUSH_NOTIF_JSON_GAP_ACCEPT_STUDENT_KEY)) {
                    PushNotifModel pushNotifModel = new PushNotifModel(PUSH_NOTIF_JSON_GAP_ACCEPT_STUDENT_KEY, bundle.getString(PUSH_NOTIF_JSON_GAP_ACCEPT_STUDENT_KEY));
                    // Only the user id comes from this bundle; time, date and expiration come from
                    // the last free-gap message opened here, or from whatever pushNotifModelGlobal
                    // held before if none was.
                    pushNotifModel.setUserId(bundle.getString("userId"));
                    pushNotifModel.setLessonTime(pushNotifModelGlobal.getLessonTime());
                    pushNotifModel.setLessonDate(pushNotifModelGlobal.getLessonDate());
                    pushNotifModel.setExpirationDate(pushNotifModelGlobal.getExpirationDate());
                    handleFreeSlotAcceptStudentValidationNotif(splashScreenActivity, pushNotifModel);
                    isComingFromNotificationMessage = true;
                }
        }
        return isComingFromNotificationMessage;
    }

    private void handleRegularNotification(Context context, RemoteMessage remoteMessage) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // CLEAR_TOP finishes any activities above an existing splash screen in its task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT lets the pending intent fire once; FLAG_IMMUTABLE
        // keeps its intent from being filled in by whoever sends it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        // Only the body of a notification payload is shown; a data-only message gives a
        // notification with no text.
        if (remoteMessage != null && remoteMessage.getNotification() != null) {
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        }
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_school_white);

        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        notificationBuilder.setColor(color);

        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed at 0, so each new plain notification replaces the one still shown.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Consumes the service mark: only the first intent built after a service call gets the
     * new-task flag, because the mark is cleared as soon as it is used; a non-activity context
     * needs that flag to start an activity.
     */
    private void checkIfServiceOnAndAndroidVersion(Intent intent) {
        // when started from the messaging service, launch as a new task
        if (isService()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            setService(false);
        }
    }

    private void handleAttendValidationNotif(final Context context, final PushNotifModel pushNotifModel) {
        Intent intentAttendValidation = new Intent(context, AttendValidationActivity.class);
        // The model travels as the PUSH_NOTIF_MODEL_EXTRA extra; the three screen launchers differ
        // only in their target activity.
        intentAttendValidation.putExtra("PUSH_NOTIF_MODEL_EXTRA", pushNotifModel);

        checkIfServiceOnAndAndroidVersion(intentAttendValidation);

        // From the splash screen it is started for a result under the shared splash request code,
        // so the splash screen gets a result when this screen closes; any other context starts it
        // plainly.
        if (context instanceof SplashScreenActivity) {
            ((SplashScreenActivity) context).startActivityForResult(intentAttendValidation, Utils.SPLASH_ACTIVITY_NOTIFICATION_REQUEST_CODE);
        } else {
            context.startActivity(intentAttendValidation);
        }
    }

    private void handleFreeSlotValidationNotif(final Context context, final PushNotifModel pushNotifModel) {
        // Same pattern as the attendance launcher, with the free-gap confirmation screen as
        // target.
        Intent intentFreeSlotValidation = new Intent(context, FreeSlotConfirmationActivity.class);
        intentFreeSlotValidation.putExtra("PUSH_NOTIF_MODEL_EXTRA", pushNotifModel);


        checkIfServiceOnAndAndroidVersion(intentFreeSlotValidation);

        if (context instanceof SplashScreenActivity) {
            ((SplashScreenActivity) context).startActivityForResult(intentFreeSlotValidation, Utils.SPLASH_ACTIVITY_NOTIFICATION_REQUEST_CODE);
        } else {
            context.startActivity(intentFreeSlotValidation);
        }

    }

    private void handleFreeSlotAcceptStudentValidationNotif(final Context context, final PushNotifModel pushNotifModel) {
        // Same pattern again, with the signup acceptance screen as target and the model that holds
        // the signing-up user's id.
        Intent intentFreeSlotAcceptValidation = new Intent(context, FreeSlotAcceptStudentActivity.class);
        intentFreeSlotAcceptValidation.putExtra("PUSH_NOTIF_MODEL_EXTRA", pushNotifModel);


        checkIfServiceOnAndAndroidVersion(intentFreeSlotAcceptValidation);

        if (context instanceof SplashScreenActivity) {
            ((SplashScreenActivity) context).startActivityForResult(intentFreeSlotAcceptValidation, Utils.SPLASH_ACTIVITY_NOTIFICATION_REQUEST_CODE);
        } else {
            context.startActivity(intentFreeSlotAcceptValidation);
        }

    }

    private void handleAttendValidationConfirmationNotif(final Context context, final PushNotifModel pushNotifModel) {
        // Posts to the handler instead of showing the toast directly, so the toast is shown on the
        // handler's thread rather than the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int callResultCode = FAIL_CODE;
                try {
                    // Both callers pass a newly built model, so the success toast is the one shown
                    // from this class.
                    if (pushNotifModel != null) callResultCode = SUCCESS_CODE;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callResultCode == SUCCESS_CODE) {
                    Toast.makeText(context, R.string.push_notif_student_confirmed_attendance, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, R.string.push_notif_student_failed_to_confirm_attendance, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Same toast logic and the same message strings as handleAttendValidationConfirmationNotif.
     */
    private void handleFreeSlotValidationConfirmationNotif(final Context context, final PushNotifModel pushNotifModel) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int callResultCode = FAIL_CODE;
                try {
                    if (pushNotifModel != null) callResultCode = SUCCESS_CODE;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callResultCode == SUCCESS_CODE) {
                    Toast.makeText(context, R.string.push_notif_student_confirmed_attendance, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, R.string.push_notif_student_failed_to_confirm_attendance, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
