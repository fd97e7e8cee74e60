package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * touch_control_button: hides or shows the thumbnail strip from the touch layout.
 */
public class ControlClickListener implements View.OnClickListener {

    private final LandmarkGalleryActivity activity;

    public ControlClickListener(LandmarkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same toggle as the gallery's double tap, so both act on one shown or hidden
        // state.
        HideGalleryClickListener.toggle(activity);
    }
}
