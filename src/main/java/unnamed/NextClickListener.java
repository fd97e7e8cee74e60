/*
 * Advances the gallery by one photo. It updates the stored index and then displays the photo at
 * that index.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * next_button: the photo after this one; the last one stays.
 */
public class NextClickListener implements View.OnClickListener {

    private final LandmarkGalleryActivity activity;

    public NextClickListener(LandmarkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = LandmarkGalleryActivity.getIndex(activity);
        // Stops at the last item. With 5 items, index 4 is not below 4, so nothing happens. An
        // empty list gives a bound of -1, so there is no move either.
        if (index < LandmarkGalleryActivity.getMediaItems(activity).size() - 1) {
            LandmarkGalleryActivity.setIndex(activity, index + 1);
            activity.performGallaeryOperation(index + 1);
        }
    }
}
