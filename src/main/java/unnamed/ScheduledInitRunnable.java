package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.ARDetectionActivity;

/**
 * The image-target detection's deferred start, once its overlay is attached: the strip of pictures
 * shows with the first one marked.
 */
public class ScheduledInitRunnable implements Runnable {

    private final ARDetectionActivity activity;

    public ScheduledInitRunnable(ARDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ARDetectionActivity.getGalleryView(activity).setVisibility(View.VISIBLE);
        // Always starts at item 0, whatever was shown before.
        activity.performGallaeryOperation(0);
    }
}
