package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;

/**
 * The map button: shows the map dialog, where the screen allows it.
 */
public class DetailMapButtonListener implements View.OnClickListener {

    private final LandmarkDetailActivity activity;

    public DetailMapButtonListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the map dialog isn't allowed, the click does nothing and gives no feedback.
        if (LandmarkDetailActivity.isAllowMapDialog(activity)) {
            activity.setUpAndShowMapDialog();
        }
    }
}
