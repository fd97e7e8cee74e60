/*
 * On a click, it opens the info dialog for the landmark on screen. It passes a point that carries
 * only the screen's title, along with the landmark's index less one.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.gpsarresolver.GPSLocationPoint;

/**
 * The info button: this landmark's info dialog.
 */
public class DetailInfoButtonListener implements View.OnClickListener {

    private final LandmarkDetailActivity activity;

    public DetailInfoButtonListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh point with only its title set; its other fields keep their defaults.
        GPSLocationPoint point = new GPSLocationPoint();
        point.title = LandmarkDetailActivity.title;
        // The index is passed less one, so a landmark index of 1 becomes 0.
        LandmarkDetailActivity.getInfoDialogHandler(activity)
                .onLocationInfoClick(point, LandmarkDetailActivity.getLandmarkIndex(activity) - 1);
    }
}
