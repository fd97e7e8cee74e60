package unnamed;

import com.fenleria.wowapp.activity.LandmarkDetectionActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the GPS-AR screen's mini map: shows the map dialog, where the screen allows it.
 */
public class DetectionMapClickListener implements GoogleMap.OnMapClickListener {

    private final LandmarkDetectionActivity activity;

    public DetectionMapClickListener(LandmarkDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        // When the map dialog isn't allowed, the tap does nothing and gives no feedback.
        if (LandmarkDetectionActivity.isAllowMapDialog(activity)) {
            activity.setUpAndShowMapDialog();
        }
    }
}
