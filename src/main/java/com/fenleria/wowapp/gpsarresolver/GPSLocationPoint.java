package com.fenleria.wowapp.gpsarresolver;

/**
 * A target on the map and in the AR view: where it is, its names, description and marker, and the
 * screen position and hit area that GPSAugmentedRealityView writes when it draws it.
 */
public class GPSLocationPoint {

	public double latitude;
	public double longitude;
	public String title;
	public String shortTitle;
	public int drawable;
	public String description;

	// screen fields, written by the AR view on each draw
	public float x, y;
	/**
	 * Zero until the AR view first draws this point.
	 */
	public float infoSize;
	public float infoPosX, infoPosY;
	public float infoTop, infoLeft, infoWidth, infoHeight;

	/**
	 * Leaves latitude and longitude at 0 and the strings null until they are set.
	 */
	public GPSLocationPoint() {
	}

	public GPSLocationPoint(double latitude, double longitude, String title, String shortTitle, int drawable,
							String description) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.title = title;
		this.shortTitle = shortTitle;
		this.drawable = drawable;
		this.description = description;
	}
}
