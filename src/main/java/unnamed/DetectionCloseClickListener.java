/*
 * On click, hides the GPS-AR screen's info dialog. The handler is fetched through the activity's
 * static accessor at that moment, so the click acts on whichever handler the activity holds then.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkDetectionActivity;

/**
 * infoDialogButton on the GPS-AR screen: hides the info dialog.
 */
public class DetectionCloseClickListener implements View.OnClickListener {

    private final LandmarkDetectionActivity activity;

    public DetectionCloseClickListener(LandmarkDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LandmarkDetectionActivity.getInfoDialogHandler(activity).hide();
    }
}
