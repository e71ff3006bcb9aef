package com.weltanor.drivingschool.push_notif;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push notifications and the new registration tokens and hands them to
 * FirebaseController.
 */
public class DrivingSchoolMessagingService extends FirebaseMessagingService {
    public static final String TAG = DrivingSchoolMessagingService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Messages arrive on a worker thread. FirebaseController's handler binds to the thread that
        // first asks for the controller, so it is asked for here, on the main thread.
        FirebaseController.getInstance();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        FirebaseController.getInstance().handleNotificationFromService(this, remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        FirebaseController.getInstance().recordNewFirebaseToken(token);
    }
}
