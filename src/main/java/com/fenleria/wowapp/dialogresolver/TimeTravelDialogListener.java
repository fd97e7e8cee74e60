package com.fenleria.wowapp.dialogresolver;

/**
 * Told of the decade picked in the time-travel dialog: its position in the time-travel gallery's
 * list, whose blank first entry is position 0.
 */
public interface TimeTravelDialogListener {

	/**
	 * Position 1 is the first decade. The dialog never reports 0.
	 */
	void timeTravelItemSelected(int position);
}
