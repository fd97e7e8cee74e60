package com.fenleria.wowapp.dialogresolver;

import android.app.FragmentManager;
import android.content.Context;
import android.location.Location;
import android.view.View;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.gpsarresolver.GPSLocationPoint;
import com.fenleria.wowapp.mapresolver.MapController;

import java.util.List;

/**
 * The map dialog, a view of the screen: a big map of the targets and the user, and a close button.
 */
public class MapDialogHandler {

	private final MapDialogListener listener;
	private final MapController mapController;

	public MapDialogHandler(Context context, FragmentManager fragmentManager, MapDialogListener listener) {
		// Told after the close button hides the dialog view.
		this.listener = listener;
		this.mapController = new MapController(context, fragmentManager, true, null);
	}

	/** Places the big map in the dialog view and wires its close button. */
	public void dialogInitializer(final View dialogView) {
		// Must run before the dialog is first shown, so the map is placed and close works.
		mapController.setMapContainer(R.id.big_map_container);
		dialogView.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogView.setVisibility(View.GONE);
				// Hiding the view alone does not inform the owner. The listener is told so the
				// dialog may open again.
				listener.onMapDialogClosed();
			}
		});
	}

	public void locationUpdated(Location location) {
		// Called with each new fix and passed straight to the map.
		mapController.updateMyLocation(location);
	}

	public void updateTargetLocations(List<GPSLocationPoint> targets) {
		mapController.updateTargetLocations(targets);
	}
}
