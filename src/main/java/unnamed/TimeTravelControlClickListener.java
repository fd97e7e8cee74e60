/*
 * Each click toggles the gallery list of LandmarkTimeTravelGalleryActivity between shown and gone.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkTimeTravelGalleryActivity;

/**
 * touch_control_button: shows or hides the decade strip.
 */
public class TimeTravelControlClickListener implements View.OnClickListener {

    private final LandmarkTimeTravelGalleryActivity activity;

    public TimeTravelControlClickListener(LandmarkTimeTravelGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View strip = LandmarkTimeTravelGalleryActivity.getGalleryList(activity);
        // Only VISIBLE counts as shown, so an INVISIBLE strip becomes VISIBLE on the next click.
        strip.setVisibility(strip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
