/*
 * Finishes the detail screen on any click of the view it listens to, leaving the detail screen.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;

/**
 * backButton: closes the detail screen.
 */
public class DetailBackClickListener implements View.OnClickListener {

    private final LandmarkDetailActivity activity;

    public DetailBackClickListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
