package unnamed;

import android.location.Location;
import android.widget.Toast;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.activity.LandmarkDetectionActivity;
import com.fenleria.wowapp.dialogresolver.MapDialogHandler;
import com.fenleria.wowapp.locationresolver.LocationUpdateListener;

/**
 * The GPS-AR screen's location fixes: kept as the current location and given to the AR view, the
 * mini map and, once it exists, the map dialog. Without a location a toast says so.
 */
public class DetectionLocationListener implements LocationUpdateListener {

    private final LandmarkDetectionActivity activity;

    public DetectionLocationListener(LandmarkDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void locationUpdated(Location location) {
        // Stored first, so a map dialog opened later can start from this fix.
        LandmarkDetectionActivity.setCurrentLocation(activity, location);
        // The AR view and the mini map get every fix, whether or not the map dialog exists.
        LandmarkDetectionActivity.getArHandler(activity).updateMyLocations(location);
        LandmarkDetectionActivity.getMapController(activity).updateMyLocation(location);
        MapDialogHandler handler = LandmarkDetectionActivity.getMapDialogHandler(activity);
        // The map dialog exists only once it has been opened.
        if (handler != null) {
            handler.locationUpdated(location);
        }
    }

    @Override
    public void locationUpdated(Boolean failed) {
        Toast.makeText(activity, R.string.no_location_error, Toast.LENGTH_LONG).show();
    }
}
