/*
 * Empties the drawing view's layer on a click, leaving the chosen tool and the background picture
 * as they are.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;

/**
 * clear_all_tool: clears the whole layer; the selected tool stays.
 */
public class ClearAllToolClickListener implements View.OnClickListener {

    private final TimeTravelDrawingActivity activity;

    public ClearAllToolClickListener(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // clearAll acts on the drawing view itself, so the current tool mode is not reset.
        TimeTravelDrawingActivity.getDrawingView(activity).clearAll();
    }
}
