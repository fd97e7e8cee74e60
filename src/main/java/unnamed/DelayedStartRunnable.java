package unnamed;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * After the first layout: shows the photo of the starting index, its row scrolled into view.
 */
public class DelayedStartRunnable implements Runnable {

    private final LandmarkGalleryActivity activity;

    public DelayedStartRunnable(LandmarkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int index = LandmarkGalleryActivity.getIndex(activity);
        // The row is selected before the photo is shown, so the strip and the photo agree.
        LandmarkGalleryActivity.getGalleryList(activity).setSelection(index);
        activity.performGallaeryOperation(index);
    }
}
