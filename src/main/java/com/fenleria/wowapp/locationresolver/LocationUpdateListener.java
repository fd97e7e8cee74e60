package com.fenleria.wowapp.locationresolver;

import android.location.Location;

/**
 * Told by LocationFinder of each better fix, or that no location can be had.
 */
public interface LocationUpdateListener {

	/**
	 * Called with each fix that is better than the one before.
	 */
	void locationUpdated(Location location);

	/** Called with true when no location provider is enabled. */
	void locationUpdated(Boolean failed);
}
