/*
 * Each click calls undo on the drawing view the activity exposes; that view decides what one undo
 * removes.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;

/**
 * undo_btn: takes back the last stroke or fill.
 */
public class UndoClickListener implements View.OnClickListener {

    private final TimeTravelDrawingActivity activity;

    public UndoClickListener(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TimeTravelDrawingActivity.getDrawingView(activity).undo();
    }
}
