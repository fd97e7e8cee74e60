package unnamed;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;
import com.fenleria.wowapp.retrofit.generated.MediaElement;

/**
 * Touches on the placeholder shown for a media element without a photo: the same gestures as on a
 * photo.
 */
public class ElementTouchListener extends ImageTouchListener {

    public ElementTouchListener(LandmarkGalleryActivity activity, MediaElement element) {
        // The element is not kept, so touches behave exactly as ImageTouchListener's.
        super(activity);
    }
}
