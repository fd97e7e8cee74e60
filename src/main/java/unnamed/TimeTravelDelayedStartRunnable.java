package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkTimeTravelGalleryActivity;

/**
 * After the first layout: shows the decade strip and the picture of the starting index.
 */
public class TimeTravelDelayedStartRunnable implements Runnable {

    private final LandmarkTimeTravelGalleryActivity activity;

    public TimeTravelDelayedStartRunnable(LandmarkTimeTravelGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Read once, so the scroll and the picture shown use the same index.
        int index = LandmarkTimeTravelGalleryActivity.getIndex(activity);
        LandmarkTimeTravelGalleryActivity.getGalleryList(activity).setVisibility(View.VISIBLE);
        // Scrolls the strip to the starting decade before its picture is shown.
        LandmarkTimeTravelGalleryActivity.getGalleryList(activity).setSelection(index);
        activity.performGallaeryOperation(index);
    }
}
