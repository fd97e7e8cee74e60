package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;
import com.fenleria.wowapp.imagebackresolver.DrawingView;

/**
 * fill_bucket_tool: a touch fills the touched region of the layer; the tool's view is marked as selected.
 */
public class FillBucketToolClickListener implements View.OnClickListener {

    private final TimeTravelDrawingActivity activity;

    public FillBucketToolClickListener(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same selection path as the other tools; only the mode differs.
        PenToolClickListener.select(activity, v, DrawingView.MODE_FILL);
    }
}
