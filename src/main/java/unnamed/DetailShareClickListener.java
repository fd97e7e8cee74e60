/*
 * Opens the check-in screen when clicked, passing the detail activity's title as the "title"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenleria.wowapp.activity.FacebookCheckinActivity;
import com.fenleria.wowapp.activity.LandmarkDetailActivity;

/**
 * shareButton: opens the Facebook check-in at this landmark.
 */
public class DetailShareClickListener implements View.OnClickListener {

    private final LandmarkDetailActivity activity;

    public DetailShareClickListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FacebookCheckinActivity.class);
        // The title comes from a static field read at click time, so the extra carries whatever
        // the field holds then, not a value captured when the listener was built.
        intent.putExtra("title", LandmarkDetailActivity.title);
        activity.startActivity(intent);
    }
}
