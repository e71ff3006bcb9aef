// Stand-in for android-maps-utils' KmlContainer: a Document or Folder and its own placemarks.
package com.google.maps.android.data.kml;

import java.util.ArrayList;
import java.util.List;

public class KmlContainer {

    final List<KmlPlacemark> placemarks = new ArrayList<>();

    public Iterable<KmlPlacemark> getPlacemarks() {
        return placemarks;
    }
}
