package com.fenleria.wowapp.locationresolver;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Follows the device's location through the enabled GPS and network providers and passes each fix
 * to its listener. The owner calls onStart/onResume and onPause/onStop
 * from its own lifecycle.
 */
public class LocationFinder implements LocationListener {

	/**
	 * Milliseconds and metres between updates, for each provider.
	 */
	private static final long MIN_TIME = 5000;
	private static final float MIN_DISTANCE = 5;

	private final LocationManager locationManager;
	private final LocationUpdateListener listener;

	public LocationFinder(Context context, LocationUpdateListener listener) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.listener = listener;
	}

	public void onStart() {
		requestUpdates();
	}

	public void onResume() {
		requestUpdates();
	}

	public void onPause() {
		locationManager.removeUpdates(this);
	}

	public void onStop() {
		locationManager.removeUpdates(this);
	}

	/**
	 * Asks every enabled provider for updates, starting from its last known fix; with none
	 * enabled, tells the listener that the location failed.
	 */
	private void requestUpdates() {
		// Clears earlier requests, so calls from both onStart and onResume leave one request per
		// provider.
		locationManager.removeUpdates(this);
		boolean requested = false;
		for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (locationManager.isProviderEnabled(provider)) {
				// Fixes arrive on the main thread.
				locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this, Looper.getMainLooper());
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null) {
					// The listener gets a fix at once rather than waiting for the first update.
					// With both providers enabled, it gets both last fixes, GPS first.
					onLocationChanged(last);
				}
				requested = true;
			}
		}
		if (!requested) {
			// true tells the listener that no provider is enabled.
			listener.locationUpdated(true);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		listener.locationUpdated(location);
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
}
