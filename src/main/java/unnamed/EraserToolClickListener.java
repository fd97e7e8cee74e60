package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;
import com.fenleria.wowapp.imagebackresolver.DrawingView;

/**
 * eraser_tool: the eraser clears the layer where it strokes, so the historical picture shows through; the tool's view is marked as selected.
 */
public class EraserToolClickListener implements View.OnClickListener {

    private final TimeTravelDrawingActivity activity;

    public EraserToolClickListener(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same selection path as the other tools; only the mode differs.
        PenToolClickListener.select(activity, v, DrawingView.MODE_ERASER);
    }
}
