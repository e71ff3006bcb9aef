// Stand-in for android-maps-utils' KmlPlacemark: a placemark's name and geometry.
package com.google.maps.android.data.kml;

import com.google.maps.android.data.Geometry;

public class KmlPlacemark {

    String name;
    Geometry geometry;

    public Geometry getGeometry() {
        return geometry;
    }
}
