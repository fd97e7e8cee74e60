package unnamed;

import android.location.Location;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.dialogresolver.MapDialogHandler;
import com.fenleria.wowapp.locationresolver.LocationUpdateListener;

/**
 * The detail screen's location fixes: kept as the current location and passed to the map dialog
 * once it exists.
 */
public class DetailLocationListener implements LocationUpdateListener {

    private final LandmarkDetailActivity activity;

    public DetailLocationListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void locationUpdated(Location location) {
        // Stored first, so a map dialog opened later can start from the latest fix.
        LandmarkDetailActivity.setCurrentLocation(activity, location);
        MapDialogHandler handler = LandmarkDetailActivity.getMapDialogHandler(activity);
        // The map dialog exists only once it has been opened; until then the fix is only stored.
        if (handler != null) {
            handler.locationUpdated(location);
        }
    }

    /** Without a location the map dialog shows the targets only. */
    @Override
    public void locationUpdated(Boolean failed) {
    }
}
