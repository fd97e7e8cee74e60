package com.fenleria.wowapp.utils;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.gpsarresolver.GPSLocationPoint;

import java.util.ArrayList;

/**
 * Values shared by the screens: the navigation flags, the API server's address and the landmarks'
 * places.
 */
public class Constants {

	/**
	 * Set by "Home": the screens below the landing close on resume, and the landing shows its main
	 * layout at once. The landing clears it on resume.
	 */
	public static boolean mWayToHome = false;

	/** Set when the drawing screen's size changes, so the drawing view rebuilds its canvas once. */
	public static boolean size_changed = false;

	/**
	 * The API server's address, ending in '/'. A setting: runs and tests point it at the server they
	 * start on this machine.
	 */
	public static String API_SERVER = "https://localhost:8443/";

	/**
	 * The AR and map targets: one per landmark, in landmark id order, so a target's index is its
	 * landmark id - 1.
	 */
	public static ArrayList<GPSLocationPoint> createOriginalLocation() {
		// Order matters, because index = landmark id - 1: landmark 2 is index 1, the Botanic
		// Gardens. New landmarks go at the end only.
		ArrayList<GPSLocationPoint> targets = new ArrayList<GPSLocationPoint>();
		// All three targets use the same default marker drawable.
		targets.add(new GPSLocationPoint(1.2884, 103.8516, "Victoria Theatre & Victoria Concert Hall", "Victoria Theatre",
				R.drawable.marker_default, "Victoria Theatre"));
		targets.add(new GPSLocationPoint(1.3138, 103.8159, "Singapore Botanic Gardens", "Botanic Gardens",
				R.drawable.marker_default, "Botanic Gardens"));
		targets.add(new GPSLocationPoint(1.2966, 103.8485, "National Museum of Singapore", "National Museum",
				R.drawable.marker_default, "National Museum"));
		return targets;
	}
}
