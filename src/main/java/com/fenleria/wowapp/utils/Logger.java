package com.fenleria.wowapp.utils;

import android.app.Activity;

/**
 * Keeps the activity in the foreground: the activities set it on resume and clear it on pause.
 */
public class Logger {

	/**
	 * Null while no activity is in front, so check before use.
	 */
	public static Activity mActivity;
}
