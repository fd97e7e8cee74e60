package com.fenleria.wowapp.adapter;

import android.view.View;

/**
 * Told which row of the decade strip is the selected one.
 */
public interface TimeTravelListListener {

	/**
	 * Gets the selected row's view and its position. It may be called many times for the same row.
	 */
	void itemSelected(View view, int index);
}
