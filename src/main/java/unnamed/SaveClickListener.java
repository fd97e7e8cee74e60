package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;

/**
 * save_btn: shows the progress dialog and has the drawing view save the composed picture.
 */
public class SaveClickListener implements View.OnClickListener {

    private final TimeTravelDrawingActivity activity;

    public SaveClickListener(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog shows before save starts, and nothing here dismisses it.
        TimeTravelDrawingActivity.getProgressDialog(activity).show();
        TimeTravelDrawingActivity.getDrawingView(activity).save();
    }
}
