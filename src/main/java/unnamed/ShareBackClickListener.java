/*
 * Closes the image share screen on click by finishing it, which returns to the screen beneath it
 * on the back stack.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelImageShareActivity;

/**
 * share_back: closes the share screen.
 */
public class ShareBackClickListener implements View.OnClickListener {

    private final TimeTravelImageShareActivity activity;

    public ShareBackClickListener(TimeTravelImageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
