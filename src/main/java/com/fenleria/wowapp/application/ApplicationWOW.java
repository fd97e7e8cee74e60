package com.fenleria.wowapp.application;

import android.app.Application;
import android.content.Context;

import com.facebook.model.GraphPlace;

/**
 * The application: gives its context to code that holds no activity, and keeps the place picked
 * for a check-in.
 */
public class ApplicationWOW extends Application {

	/**
	 * Set in onCreate, and null before the application is created.
	 */
	private static Context appContext;

	/**
	 * Read by the check-in screen. It stays null until a place is set.
	 */
	private GraphPlace selectedPlace;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}

	public static Context getAppContext() {
		return appContext;
	}

	public GraphPlace getSelectedPlace() {
		return selectedPlace;
	}

	public void setSelectedPlace(GraphPlace selectedPlace) {
		this.selectedPlace = selectedPlace;
	}
}
