/*
 * Closes its activity on any click of the view it listens to; the activity passed in is the one
 * finished.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * backBtnLayout: closes the screen.
 */
public class ActionClickListener implements View.OnClickListener {

    private final Activity activity;

    public ActionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
