package com.fenleria.wowapp.dialogresolver;

/**
 * Told when the map dialog has been closed, so that it may open again.
 */
public interface MapDialogListener {

	/**
	 * Called after the close button has hidden the dialog view.
	 */
	void onMapDialogClosed();
}
