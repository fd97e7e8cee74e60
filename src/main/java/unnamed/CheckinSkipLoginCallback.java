package unnamed;

import com.fenleria.wowapp.activity.FacebookCheckinActivity;
import com.fenleria.wowapp.facebookcheckin.SplashFragment;

/**
 * The splash's skip: the visitor goes on without logging in, to the selection fragment.
 */
public class CheckinSkipLoginCallback implements SplashFragment.SkipLoginCallback {

    private final FacebookCheckinActivity activity;

    public CheckinSkipLoginCallback(FacebookCheckinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkipLoginPressed() {
        // The flag is set first, so it already holds when the selection fragment is shown.
        FacebookCheckinActivity.setUserSkippedLogin(activity, true);
        FacebookCheckinActivity.showFragment(activity, 1, false);
    }
}
