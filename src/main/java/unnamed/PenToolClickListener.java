package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;
import com.fenleria.wowapp.imagebackresolver.DrawingView;

/**
 * pen_tool: the pen draws coloured strokes; the tool's view is marked as selected.
 */
public class PenToolClickListener implements View.OnClickListener {

    private final TimeTravelDrawingActivity activity;

    public PenToolClickListener(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v becomes the marked tool.
        select(activity, v, DrawingView.MODE_PEN);
    }

    /** Selects the tool's mode on the drawing view and marks its view instead of the last one. */
    static void select(TimeTravelDrawingActivity activity, View toolView, int mode) {
        TimeTravelDrawingActivity.getDrawingView(activity).setMode(mode);
        View selected = TimeTravelDrawingActivity.getSelectedView(activity);
        // Null before any tool has been picked.
        if (selected != null) {
            selected.setSelected(false);
        }
        toolView.setSelected(true);
        // Kept so the next select can unmark it, leaving exactly one tool view marked. Picking the
        // same tool again unmarks it, then marks it again.
        TimeTravelDrawingActivity.setSelectedView(activity, toolView);
    }
}
