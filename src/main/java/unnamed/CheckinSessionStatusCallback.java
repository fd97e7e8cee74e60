package unnamed;

import com.facebook.Session;
import com.facebook.SessionState;
import com.fenleria.wowapp.activity.FacebookCheckinActivity;

/**
 * Facebook session changes of the check-in screen: each goes to the screen, which shows the
 * fragment that fits.
 */
public class CheckinSessionStatusCallback implements Session.StatusCallback {

    private final FacebookCheckinActivity activity;

    public CheckinSessionStatusCallback(FacebookCheckinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        // State and any exception go to the screen as they are. This callback handles nothing
        // itself.
        FacebookCheckinActivity.dispatchSessionState(activity, session, state, exception);
    }
}
