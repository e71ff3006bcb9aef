// Stand-in for android-maps-utils' Geometry: a KML geometry's type ("LineString" or "Point") and
// its object (a List<LatLng> or a LatLng).
package com.google.maps.android.data;

public class Geometry<T> {

    private final String type;
    private final T object;

    public Geometry(String type, T object) {
        this.type = type;
        this.object = object;
    }

    public String getGeometryType() {
        return type;
    }

    public T getGeometryObject() {
        return object;
    }
}
