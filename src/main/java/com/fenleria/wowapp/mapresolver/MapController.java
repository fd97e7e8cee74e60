package com.fenleria.wowapp.mapresolver;

import android.app.FragmentManager;
import android.content.Context;
import android.location.Location;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.gpsarresolver.GPSLocationPoint;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A Google map placed in a container of the screen: a marker per target and one for the user.
 * Marker taps go to the MarkerListener with the target's index (-1 for the user's), map taps to
 * the map click listener.
 */
public class MapController implements GoogleMap.OnMarkerClickListener {

	/** Zoom of the big map, which shows the three landmarks, and of the mini map around the user. */
	private static final float FULL_ZOOM = 12, MINI_ZOOM = 15;

	private final FragmentManager fragmentManager;
	private final boolean fullMap;
	private final MarkerListener markerListener;
	private final MapFragment mapFragment = MapFragment.newInstance();
	private final GoogleMap map = mapFragment.getMap();
	/**
	 * Kept in the targets' order, so a marker's position in this list is its target's index.
	 */
	private final List<Marker> targetMarkers = new ArrayList<Marker>();
	/**
	 * Null until the first fix. After that it is moved, never added again, so the user has only
	 * one marker.
	 */
	private Marker userMarker;

	/**
	 * @param fullMap true for the big map of the map dialog, false for a mini map that follows the
	 *                user
	 */
	public MapController(Context context, FragmentManager fragmentManager, boolean fullMap, MarkerListener markerListener) {
		this.fragmentManager = fragmentManager;
		this.fullMap = fullMap;
		this.markerListener = markerListener;
		// Every marker tap on this map, the user's included, comes to onMarkerClick.
		map.setOnMarkerClickListener(this);
	}

	/** Places the map in the container view of that id. */
	public void setMapContainer(int containerId) {
		// replace drops any fragment already in that container.
		fragmentManager.beginTransaction().replace(containerId, mapFragment).commit();
	}

	public void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
		map.setOnMapClickListener(listener);
	}

	/** A marker per target, in the targets' order; the big map centres on the first. */
	public void updateTargetLocations(List<GPSLocationPoint> targets) {
		// The old markers come off the map first, so repeated updates leave one marker per target.
		for (Marker marker : targetMarkers) {
			marker.remove();
		}
		targetMarkers.clear();
		for (GPSLocationPoint target : targets) {
			targetMarkers.add(map.addMarker(new MarkerOptions()
					.position(new LatLng(target.latitude, target.longitude))
					.title(target.title)
					.icon(BitmapDescriptorFactory.fromResource(target.drawable))));
		}
		// With no targets the camera stays where it is, since there is no first marker to centre
		// on.
		if (fullMap && !targets.isEmpty()) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetMarkers.get(0).getPosition(), FULL_ZOOM));
		}
	}

	/** Moves the user's marker to the fix; the mini map follows it. */
	public void updateMyLocation(Location location) {
		LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
		if (userMarker == null) {
			userMarker = map.addMarker(new MarkerOptions().position(position).title("Me")
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_me_small)));
		} else {
			userMarker.setPosition(position);
		}
		// The big map keeps its view on the landmarks. Only the mini map follows the user.
		if (!fullMap) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, MINI_ZOOM));
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true consumes the tap. Without a listener, false lets the map show the info
		// window and move to the marker as usual.
		if (markerListener != null) {
			// -1 for the user's marker
			markerListener.onMarkerClick(marker, targetMarkers.indexOf(marker));
			return true;
		}
		return false;
	}
}
