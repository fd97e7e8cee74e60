/*
 * Forwards a click on the mini play button to the main play button, so both run the same action.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandingActivity;

/**
 * mini_play_button: what play does, while play is enabled.
 */
public class MiniPlayButtonClickListener implements View.OnClickListener {

    private final LandingActivity activity;

    public MiniPlayButtonClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View play = LandingActivity.getPlayButton(activity);
        // A disabled play button is not clicked, because performClick itself does not check
        // whether the view is enabled.
        if (play.isEnabled()) {
            play.performClick();
        }
    }
}
