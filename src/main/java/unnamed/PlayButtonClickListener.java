/*
 * On click, starts the GPS-AR detection screen from the landing screen with an explicit intent and
 * no extras. The landing screen is not finished here, so it stays beneath on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenleria.wowapp.activity.LandingActivity;
import com.fenleria.wowapp.activity.LandmarkDetectionActivity;

/**
 * play_button: opens the GPS-AR explore.
 */
public class PlayButtonClickListener implements View.OnClickListener {

    private final LandingActivity activity;

    public PlayButtonClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LandmarkDetectionActivity.class));
    }
}
