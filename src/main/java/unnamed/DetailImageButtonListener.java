package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;

/**
 * The time-travel button: shows the time-travel dialog, or hides it.
 */
public class DetailImageButtonListener implements View.OnClickListener {

    private final LandmarkDetailActivity activity;

    public DetailImageButtonListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // One button both opens and closes. Whether the dialog is open is kept by the handler.
        LandmarkDetailActivity.getTimeTravelHandler(activity).toggle();
    }
}
