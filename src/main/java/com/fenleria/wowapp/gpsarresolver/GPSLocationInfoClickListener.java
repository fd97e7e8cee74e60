package com.fenleria.wowapp.gpsarresolver;

/**
 * Told of a tap on a target's pin, with the target's index in the target list.
 */
public interface GPSLocationInfoClickListener {

	/**
	 * point is the tapped target itself, at that index.
	 */
	void onLocationInfoClick(GPSLocationPoint point, int index);
}
