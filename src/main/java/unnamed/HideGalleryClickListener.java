package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * gallery_hide_button: hides the thumbnail strip, or shows it again.
 */
public class HideGalleryClickListener implements View.OnClickListener {

    private final LandmarkGalleryActivity activity;

    public HideGalleryClickListener(LandmarkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        toggle(activity);
    }

    /** Hides the strip when it shows, shows it when it is hidden. */
    static void toggle(LandmarkGalleryActivity activity) {
        View strip = LandmarkGalleryActivity.getGalleryList(activity);
        // GONE rather than INVISIBLE, so the hidden strip takes no layout space. Any state other
        // than VISIBLE counts as hidden and becomes VISIBLE.
        strip.setVisibility(strip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
