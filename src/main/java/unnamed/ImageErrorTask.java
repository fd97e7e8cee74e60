package unnamed;

import android.widget.Toast;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;

/**
 * On the UI thread: tells that the picture could not be loaded.
 */
public class ImageErrorTask implements Runnable {

    private final TimeTravelDrawingActivity activity;

    public ImageErrorTask(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // ImageChosenTask calls run() directly, so this toast shows on whatever thread that task
        // runs on.
        Toast.makeText(activity, "The picture could not be loaded.", Toast.LENGTH_SHORT).show();
    }
}
