package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;
import com.fenleria.wowapp.retrofit.generated.MediaElement;

/**
 * The photo gallery's gestures, fed by ImageTouchListener and ElementTouchListener: a horizontal
 * swipe of more than SWIPE_DP from the touch start goes to the next (leftwards) or previous photo;
 * a second tap within DOUBLE_TAP_MS of the last one hides or shows the strip.
 */
public class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Measured in dp, so the threshold is the same physical length at any screen density.
     */
    static final float SWIPE_DP = 50;
    /**
     * Longest gap in milliseconds between two taps that still counts as a double tap.
     */
    static final long DOUBLE_TAP_MS = 300;

    private final LandmarkGalleryActivity activity;

    /**
     * @param element the element shown as a placeholder, or null for a photo; the gestures are the
     *                same for both
     */
    public GalleryGestureListener(LandmarkGalleryActivity activity, MediaElement element) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Event time is in uptime milliseconds, the same clock as the stored last tap.
        long now = e.getEventTime();
        // Before any tap the last time is 0, so a first tap later than 300 ms counts as single.
        if (now - LandmarkGalleryActivity.getLastTapTime(activity) < DOUBLE_TAP_MS) {
            HideGalleryClickListener.toggle(activity);
            // Resetting to 0 starts a new pair on the third quick tap. Taps at 1000, 1200 and 1400
            // toggle only once.
            now = 0;
        }
        LandmarkGalleryActivity.setLastTapTime(activity, now);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float startX = LandmarkGalleryActivity.getTouchStartX(activity);
        float startY = LandmarkGalleryActivity.getTouchStartY(activity);
        float dx = e2.getX() - startX;
        // Horizontal swipes only: |dx| must exceed |dy|, and the distance from the stored touch
        // start, not e1, must exceed 50 dp.
        if (Math.abs(dx) > Math.abs(e2.getY() - startY)
                && LandmarkGalleryActivity.distanceInDp(e2.getX(), e2.getY(), startX, startY, activity) > SWIPE_DP) {
            // A leftward swipe (dx < 0) goes to the next photo. The buttons' own handling does the
            // move.
            if (dx < 0) {
                LandmarkGalleryActivity.getNextButton(activity).performClick();
            } else {
                LandmarkGalleryActivity.getPrevButton(activity).performClick();
            }
            return true;
        }
        // Returning false leaves the fling to other handlers.
        return false;
    }
}
