/*
 * Fetches an appointment's route as Base64-encoded KML through ApiController and parses it with
 * the maps-utils KmlLayer to get the route's coordinates. It then redraws the route on the
 * supplied GoogleMap as a red polyline with start and stop markers. drawRouteFromKmlFile starts
 * the asynchronous call, and its success callback feeds showKmlLayer, which passes the extracted
 * points to createPolyline. generateKml works the other way, writing a list of Locations into a
 * KML file on external storage. One stateless instance is shared through a holder class.
 */
package com.weltanor.drivingschool.controllers;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.data.kml.KmlContainer;
import com.google.maps.android.data.kml.KmlLayer;
import com.google.maps.android.data.kml.KmlPlacemark;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.models.Coordinate;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.Base64StringResponse;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class GoogleMapController
{
	//region Fields

	public final static String TAG = GoogleMapController.class.getSimpleName();

	//endregion

	//region constructors

	private GoogleMapController()
	{
	}

	public static GoogleMapController getInstance()
	{
		// The holder class is initialised on the first call here, so the instance is created
		// lazily, and the JVM makes that initialisation thread-safe.
		return SingletonHelper.INSTANCE;
	}

	private static class SingletonHelper
	{
		private static GoogleMapController INSTANCE = new GoogleMapController();
	}

	//endregion

	//region Public Methods

	public void drawRouteFromKmlFile(final Fragment fragment, final GoogleMap googleMap, int appointmentId)
	{
		// The request runs asynchronously, so the map is only changed later, inside the success
		// callback.
		ApiController.getInstance().apiKmlFileGet(
			new RequestParameters(CallSource.FRAGMENT, fragment),
			appointmentId,
			new ApiListener()
		{
			@Override
			public void onAPICallSuccess(ResponseResult result)
			{
				// Assumes the response object is a list of Base64 KML payloads; the fragment's
				// activity is used as the Context for parsing.
				showKmlLayer(fragment.getActivity(), (List<Base64StringResponse>)result.getResponseObject(), googleMap);
			}

			@Override
			public void onAPICallFail(ResponseResult result)
			{
				// On failure only a debug line is logged and the map is left unchanged.
				Log.d(TAG, "onAPICallFail: ");
			}
		});
	}

	public void showKmlLayer(Context context, List<Base64StringResponse> listOfEncodedXmlFiles, GoogleMap googleMap)
	{
		// An empty list does nothing; only the first payload is decoded, and any further ones are
		// ignored.
		if(listOfEncodedXmlFiles.size() != 0)
		{
			byte[] xmlFileData = Base64.decode(listOfEncodedXmlFiles.get(0).getBase64(), Base64.DEFAULT);
			ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlFileData);
			try
			{
				// Parsing happens in this constructor, so malformed KML surfaces here as
				// XmlPullParserException or IOException, which are caught below.
				KmlLayer kmlLayer = new KmlLayer(googleMap, inputStream, context);
				kmlLayer.addLayerToMap();

				List<LatLng> points = new ArrayList<>();
				// The decoded bytes are turned into text only for this debug log.
				String xml = new String(xmlFileData,"UTF-8");
				Log.d(TAG, xml);
				// If there are no containers, points stays empty and createPolyline just logs that
				// there are not enough points.
				if(kmlLayer.getContainers() != null)
				{
					for(KmlContainer kmlContainer : kmlLayer.getContainers())
					{
						// Only the first placemark of each container is used
						for(KmlPlacemark kmlPlacemark : kmlContainer.getPlacemarks())
						{
							// Each container overwrites points, so the list ends up holding the
							// coordinates from the last container that has a placemark.
							points = (List<LatLng>) kmlPlacemark.getGeometry().getGeometryObject();
							break;
						}
					}
					if(points.size() > 0)
					{
						// Zoom level 15 centred on the first route point.
						CameraUpdate center =
								CameraUpdateFactory.newLatLngZoom(points.get(0), 15);
						googleMap.animateCamera(center);
					}
				}

				// With the flag set, the parsed KML layer is taken off the map once its points are
				// read, leaving only the polyline drawn below.
				boolean removeKmlLayer=true;
				if(removeKmlLayer)
					kmlLayer.removeLayerFromMap();

				boolean drawPolyline=true;
				if(drawPolyline)
					createPolyline(context, points, googleMap);
			}
			catch(XmlPullParserException e)
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void createPolyline(Context context, List<LatLng> points, GoogleMap googleMap)
	{
		List<Location> pointsLocation = new ArrayList<Location>();
		// An empty list draws nothing. A single point still gets both markers and a one-point
		// polyline.
		if(points.size() < 1)
		{
			Log.d(TAG, "Not enough points to draw polyline");
		}
		else
		{
			LatLng startL = points.get(0);
			LatLng finalL = points.get(points.size() - 1);
			int length = points.size();
			// Each LatLng is converted to a Location so that distanceTo can measure the gaps
			// between consecutive points in metres.
			for(int i = 0; i < length; i++)
			{
				Coordinate cord = new Coordinate(points.get(i).latitude,points.get(i).longitude);
				Location location = new Location("gps");
				location.setLatitude(cord.getLatitude());
				location.setLongitude(cord.getLongitude());
				pointsLocation.add(location);
			}
			PolylineOptions polylineOptions = new PolylineOptions();
			polylineOptions.color(Color.RED);
			for(int i = 0; i < pointsLocation.size() - 1; i++)
			{
				// A point is kept only if the next one is more than 0 and less than 100 metres
				// away. For example, with A to B at 50 m and B to C at 0 m, A is kept, B is
				// dropped, and C is added as the last point.
				if((pointsLocation.get(i).distanceTo(pointsLocation.get(i + 1))) < 100 && (pointsLocation.get(i).distanceTo(pointsLocation.get(i + 1))) > 0)

					polylineOptions.add(points.get(i));
			}
			// The last point has no successor to compare with, so it is always appended.
			polylineOptions.add(points.get(points.size()-1));
			googleMap.addPolyline(polylineOptions);
			// The start point gets a green marker and the end point a default marker.
			googleMap.addMarker(new MarkerOptions().position(startL).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).title("Start"));
			googleMap.addMarker(new MarkerOptions().position(finalL).title("Stop"));
			googleMap.animateCamera(CameraUpdateFactory.newLatLng(startL));
			CameraPosition cameraPosition = new CameraPosition.Builder().target(points.get(0)).zoom (15).build();
			googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		}
	}

	/**
	 * Writes the locations as one LineString placemark to table.kml in the external storage root
	 * and returns its absolute path, or null when that directory is not writable.
	 */
	public String generateKml(List<Location> locationstack) throws IOException
	{

		String nameOfFile = "table";
		File sdCard = Environment.getExternalStorageDirectory();
		File kmlFile;
		String path;

		if (sdCard.canWrite())
		{
			kmlFile = new File(sdCard, nameOfFile+".kml");
			// FileWriter without append mode replaces any earlier table.kml.
			FileWriter fileWriter = new FileWriter(kmlFile);
			BufferedWriter out = new BufferedWriter(fileWriter);
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n <kml xmlns=\"http://www.opengis.net/kml/2.2\">\n" +
					" <Document>\n"+
					"  <name>Paths</name>\n" +
					" <description></description>\n" +
					" <Style id=\"yellowLineGreenPoly\">\n" +
					" <LineStyle>\n" +
					" <color>ff0000</color>\n" +
					" <width>5</width>\n" +
					" </LineStyle>\n" +
					" <PolyStyle>\n" +
					" <color>7f00ff00</color>\n" +
					" </PolyStyle>\n" +
					" </Style>\n"+
					" <Placemark>\n"+
					" <name>Absolute Extruded</name>\n"+
					" <description></description>\n"+
					" <styleUrl>#yellowLineGreenPoly</styleUrl>\n"+
					" <LineString>\n"+
					" <extrude>1</extrude>\n"+
					" <tessellate>1</tessellate>\n"+
					" <altitudeMode>absolute</altitudeMode>\n"+
					" <coordinates>");
			for (Location location:locationstack)
			{
				// KML expects longitude before latitude; every point gets an altitude of 1.
				out.write("\n"+Double.toString(location.getLongitude())+","+Double.toString(location.getLatitude())+","+"1");
			}
			out.write("</coordinates>\n"+
					" </LineString>\n"+
					" </Placemark>\n"+
					" </Document>\n"+
					" </kml>");
			// Closing flushes the buffered text to the file.
			out.close();
			path = kmlFile.getAbsolutePath();
		}
		else
		{
			path = null;
		}
		return path;
	}

	//endregion
}
