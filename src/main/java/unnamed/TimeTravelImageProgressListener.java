package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkTimeTravelGalleryActivity;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * The time-travel picture's download progress: the loading frame stays shown until it completes,
 * so there is nothing more to show.
 */
public class TimeTravelImageProgressListener implements ImageLoadingProgressListener {

    /**
     * The activity is not kept, and every progress update is ignored.
     */
    public TimeTravelImageProgressListener(LandmarkTimeTravelGalleryActivity activity) {
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
