package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;
import com.fenleria.wowapp.imagebackresolver.DrawingView;

/**
 * crop_tool: a dragged rectangle becomes the picture; the tool's view is marked as selected.
 */
public class CropToolClickListener implements View.OnClickListener {

    private final TimeTravelDrawingActivity activity;

    public CropToolClickListener(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same selection path as the pen, eraser and fill tools; only the mode differs.
        PenToolClickListener.select(activity, v, DrawingView.MODE_CROP);
    }
}
