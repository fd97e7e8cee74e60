package unnamed;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * The placeholder shown for an element without a photo is offered to the share button with the
 * element's caption, as a photo is.
 */
public class DrawableLoadListener extends ImageLoadListener {

    public DrawableLoadListener(LandmarkGalleryActivity activity) {
        // All behavior comes from ImageLoadListener.
        super(activity);
    }
}
