package unnamed;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * The placeholder's loading progress: nothing to show, as for a photo.
 */
public class DrawableProgressListener extends ImageProgressListener {

    public DrawableProgressListener(LandmarkGalleryActivity activity) {
        // All behavior comes from ImageProgressListener.
        super(activity);
    }
}
