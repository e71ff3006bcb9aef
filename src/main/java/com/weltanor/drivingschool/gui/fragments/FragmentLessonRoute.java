/*
 * Inflates the map layout and hands its map, with the lesson id from the arguments, to the shared
 * GoogleMapController, which draws the route from a KML file.
 */
package com.weltanor.drivingschool.gui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.controllers.GoogleMapController;

/**
 * Shows on a map the route driven in the lesson given as an int under "BUNDLE_LESSON_ID".
 */
public class FragmentLessonRoute extends Fragment {
    public static final String TAG = FragmentLessonRoute.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_route, container, false);
        MapView mapView = view.findViewById(R.id.lesson_route_map);
        // Throws if the fragment was created without arguments; a missing key reads as lesson id
        // 0.
        GoogleMapController.getInstance().drawRouteFromKmlFile(this, mapView.getMap(), getArguments().getInt("BUNDLE_LESSON_ID"));
        return view;
    }
}
