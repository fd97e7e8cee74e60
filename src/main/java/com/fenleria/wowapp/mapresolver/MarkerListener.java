package com.fenleria.wowapp.mapresolver;

import com.google.android.gms.maps.model.Marker;

/**
 * Told of a tap on a target's marker, with the target's index.
 */
public interface MarkerListener {

	/**
	 * index is -1 for a marker that is not among the targets, such as the user's.
	 */
	void onMarkerClick(Marker marker, int index);
}
