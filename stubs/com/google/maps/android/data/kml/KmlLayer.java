// Stand-in for android-maps-utils' KmlLayer: parses a KML stream into containers and placemarks
// (LineString and Point geometries) and draws them on a stand-in GoogleMap.
package com.google.maps.android.data.kml;

import android.content.Context;
import android.util.Xml;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.data.Geometry;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Unlike the library's KmlLayer, this stub reads only LineString and Point geometries and a
 * placemark's name. It skips Polygon, MultiGeometry and styles, so those placemarks get no
 * geometry and are never drawn.
 */
public class KmlLayer {

    private final GoogleMap map;
    private final List<KmlContainer> containers = new ArrayList<>();
    private final List<KmlPlacemark> placemarks = new ArrayList<>();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();

    /**
     * Every Document and Folder becomes a container, listed in document order (nested ones too);
     * a placemark belongs to the innermost one around it.
     */
    public KmlLayer(GoogleMap map, InputStream stream, Context context) throws XmlPullParserException, IOException {
        this.map = map;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        Deque<KmlContainer> open = new ArrayDeque<>();
        KmlPlacemark placemark = null;
        String geometryType = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String tag = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if (tag.equals("Document") || tag.equals("Folder")) {
                    KmlContainer container = new KmlContainer();
                    containers.add(container);
                    open.push(container);
                } else if (tag.equals("Placemark")) {
                    placemark = new KmlPlacemark();
                } else if (tag.equals("LineString") || tag.equals("Point")) {
                    geometryType = tag;
                } else if (placemark != null && tag.equals("name")) {
                    placemark.name = parser.nextText().trim();
                } else if (placemark != null && geometryType != null && tag.equals("coordinates")) {
                    List<LatLng> points = parseCoordinates(parser.nextText());
                    placemark.geometry = geometryType.equals("Point")
                            ? new Geometry<>(geometryType, points.isEmpty() ? null : points.get(0))
                            : new Geometry<>(geometryType, points);
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (tag.equals("Document") || tag.equals("Folder")) {
                    open.pop();
                } else if (tag.equals("Placemark")) {
                    placemarks.add(placemark);
                    if (!open.isEmpty()) {
                        open.peek().placemarks.add(placemark);
                    }
                    placemark = null;
                } else if (tag.equals(geometryType)) {
                    geometryType = null;
                }
            }
        }
    }

    /** KML lists each point as lng,lat[,alt]; points are separated by white space. */
    private static List<LatLng> parseCoordinates(String text) {
        List<LatLng> points = new ArrayList<>();
        for (String tuple : text.trim().split("\\s+")) {
            String[] parts = tuple.split(",");
            if (parts.length >= 2) {
                points.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
            }
        }
        return points;
    }

    /**
     * This list holds every Document and Folder, nested ones included, flattened in document
     * order. The library's KmlLayer returns only the top-level containers here and reaches nested
     * ones through each container's own getContainers.
     */
    public Iterable<KmlContainer> getContainers() {
        return containers;
    }

    /** Draws each LineString as a polyline and each Point as a marker titled with its name. */
    public void addLayerToMap() {
        for (KmlPlacemark placemark : placemarks) {
            if (placemark.geometry == null || placemark.geometry.getGeometryObject() == null) {
                continue;
            }
            if (placemark.geometry.getGeometryType().equals("Point")) {
                MarkerOptions marker = new MarkerOptions().position((LatLng) placemark.geometry.getGeometryObject())
                        .title(placemark.name);
                markers.add(marker);
                map.addMarker(marker);
            } else {
                PolylineOptions polyline = new PolylineOptions();
                for (Object point : (List<?>) placemark.geometry.getGeometryObject()) {
                    polyline.add((LatLng) point);
                }
                polylines.add(polyline);
                map.addPolyline(polyline);
            }
        }
    }

    public void removeLayerFromMap() {
        map.getMarkers().removeAll(markers);
        map.getPolylines().removeAll(polylines);
        markers.clear();
        polylines.clear();
    }
}
