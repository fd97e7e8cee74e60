/*
 * Starts the image-target detection screen from the GPS-AR detection screen when clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenleria.wowapp.activity.ARDetectionActivity;
import com.fenleria.wowapp.activity.LandmarkDetectionActivity;

/**
 * detect_without_ar: opens the image-target detection.
 */
public class DetectionButtonListener implements View.OnClickListener {

    private final LandmarkDetectionActivity activity;

    public DetectionButtonListener(LandmarkDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The explicit intent carries no extras, so the started screen gets no state from this
        // one.
        activity.startActivity(new Intent(activity, ARDetectionActivity.class));
    }
}
