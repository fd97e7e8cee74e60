package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * A photo's download progress: the loading frame stays shown until it completes, so there is
 * nothing more to show.
 */
public class ImageProgressListener implements ImageLoadingProgressListener {

    /**
     * The activity is not kept, and every progress update is ignored.
     */
    public ImageProgressListener(LandmarkGalleryActivity activity) {
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
