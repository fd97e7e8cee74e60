package com.fenleria.wowapp.utils;

/**
 * Values shared by the screens: the navigation flags and the API server's address.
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
}
