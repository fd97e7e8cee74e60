/*
 * Moves the gallery back one photo, updating the stored index before displaying that photo, as
 * NextClickListener does forwards.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * prev_button: the photo before this one; the first one stays.
 */
public class PrevClickListener implements View.OnClickListener {

    private final LandmarkGalleryActivity activity;

    public PrevClickListener(LandmarkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = LandmarkGalleryActivity.getIndex(activity);
        // Index 0 is the lower bound: a click on the first photo does nothing rather than wrapping
        // to the last.
        if (index > 0) {
            LandmarkGalleryActivity.setIndex(activity, index - 1);
            activity.performGallaeryOperation(index - 1);
        }
    }
}
