package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.fenleria.wowapp.activity.ARDetectionActivity;

/**
 * The image-target detection's gestures: a tap on the camera view shows the strip of pictures to
 * look for, or hides it.
 */
public class ARGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final ARDetectionActivity activity;

    /**
     * @param view the view tapped, or null for the whole screen; the gestures are the same for both
     */
    public ARGestureListener(ARDetectionActivity activity, View view) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claims the down, so the rest of the touch and the tap that ends it are delivered.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View strip = ARDetectionActivity.getGalleryView(activity);
        // Only VISIBLE turns into GONE; any other state turns into VISIBLE. GONE frees the strip's
        // layout space.
        strip.setVisibility(strip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        return true;
    }
}
