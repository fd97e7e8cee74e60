package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * Touches on the photo: the touch start is kept for the swipe, and the events go to the screen's
 * gesture detector (GalleryGestureListener).
 */
public class ImageTouchListener implements View.OnTouchListener {

    private final LandmarkGalleryActivity activity;

    public ImageTouchListener(LandmarkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getActionMasked strips the pointer index, so a second finger's ACTION_POINTER_DOWN does
        // not match and the stored start stays.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            LandmarkGalleryActivity.setTouchStartX(activity, event.getX());
            LandmarkGalleryActivity.setTouchStartY(activity, event.getY());
        }
        // Every event, not only DOWN, goes to the detector. Its return tells the view whether the
        // touch was consumed.
        return LandmarkGalleryActivity.getGestureDetector(activity).onTouchEvent(event);
    }
}
