package unnamed;

import com.fenleria.wowapp.activity.LandingActivity;

/**
 * The end of the landing's splash: its main layout.
 */
public class SplashDelayRunnable implements Runnable {

    private final LandingActivity activity;

    public SplashDelayRunnable(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Holds no state of its own, so each run just switches the landing to its main layout.
        LandingActivity.showMainLayout(activity);
    }
}
