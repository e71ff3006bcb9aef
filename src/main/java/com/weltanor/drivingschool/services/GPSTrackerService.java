/*
 * Collects device locations in memory while the service runs and uploads them as a route when the
 * service is destroyed. onCreate registers the service as a listener with the GPS and network
 * providers. Each update is appended to the shared locations list. onStartCommand takes the lesson
 * id from the start intent. onDestroy stops the updates and then sends the list to
 * GoogleMapController to be written as KML. The file is read back, Base64-encoded and posted
 * through ApiController together with that lesson id.
 */
package com.weltanor.drivingschool.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;

import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.GoogleMapController;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.utils.CallSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the device locations while a lesson runs. Started with the lesson id under
 * "BUNDLE_LESSON_ID" when the lesson starts; when stopped, it uploads the route as a KML file for
 * that lesson.
 */
public class GPSTrackerService extends Service implements LocationListener {
    public static final String TAG = GPSTrackerService.class.getSimpleName();

    /**
     * These are passed to LocationManager as the minimum time in milliseconds and the minimum
     * distance in metres between updates, that is 5 s and 10 m.
     */
    private static final long MIN_TIME_BW_UPDATES = 5000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    /**
     * The route lives only in memory for the service's lifetime. Updates from both providers are
     * mixed here in the order they arrive.
     */
    private final List<Location> locations = new ArrayList<>();
    private LocationManager locationManager;
    /**
     * The lesson id is 0 until a start intent arrives, and it is also 0 when the intent carries no
     * "BUNDLE_LESSON_ID" extra.
     */
    private long lessonId;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // If neither permission is granted or neither provider is enabled, nothing is registered.
        // The list then stays empty, and an empty route is handed to generateKml.
        requestLocationUpdates(LocationManager.GPS_PROVIDER, Manifest.permission.ACCESS_FINE_LOCATION);
        requestLocationUpdates(LocationManager.NETWORK_PROVIDER, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the lesson id that was stored before unchanged.
        if (intent != null) {
            lessonId = intent.getLongExtra("BUNDLE_LESSON_ID", 0);
        }
        // If the process is killed, the system recreates the service and redelivers the last start
        // intent, so the lesson id comes back. The locations recorded earlier do not.
        return START_REDELIVER_INTENT;
    }

    private void requestLocationUpdates(String provider, String permission) {
        // The permission is checked first because requestLocationUpdates throws a
        // SecurityException without it. A disabled provider is skipped.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
                && locationManager.isProviderEnabled(provider)) {
            // No Looper is passed, so callbacks arrive on the thread that registered, here the
            // main thread in onCreate. The list is therefore only touched from that thread.
            locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
        }
    }

    @Override
    public void onDestroy() {
        // Updates are removed before the upload, so no new location is added while generateKml is
        // reading the list.
        locationManager.removeUpdates(this);
        uploadRoute();
        super.onDestroy();
    }

    /**
     * Writes the recorded locations as KML and uploads the file Base64-encoded; nothing is sent
     * when the file cannot be written.
     */
    private void uploadRoute() {
        String kmlBase64;
        try {
            // A null path means the KML could not be written. In that case nothing is uploaded.
            String path = GoogleMapController.getInstance().generateKml(locations);
            if (path == null) {
                Log.d(TAG, "uploadRoute: KML file not written");
                return;
            }
            File kmlFile = new File(path);
            // The buffer is sized to the file's length, so readFully fills it exactly or throws.
            byte[] kmlData = new byte[(int) kmlFile.length()];
            DataInputStream inputStream = new DataInputStream(new FileInputStream(kmlFile));
            inputStream.readFully(kmlData);
            inputStream.close();
            // NO_WRAP yields a single line with no inserted line breaks.
            kmlBase64 = Base64.encodeToString(kmlData, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // CallSource.SERVICE with a null second argument marks a call that has no fragment behind
        // it. Both callbacks only log, so the result changes no state.
        ApiController.getInstance().apiUploadKmlPost(new RequestParameters(CallSource.SERVICE, null), lessonId, kmlBase64, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallSuccess: route uploaded");
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallFail: ");
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update is kept, so the list grows for the whole lesson.
        locations.add(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started and
        // stopped.
        return null;
    }
}
