/*
 * Runs after an image is chosen and decodes the chosen file into the drawing screen's static
 * overlay bitmap. It then has the drawing view reload its overlay, or shows the error toast if
 * decoding fails.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;
import com.fenleria.wowapp.imagechooser.utils.ImageChooser;

/**
 * On the UI thread: the chosen picture becomes the overlay, and the drawing view lays it anew.
 */
public class ImageChosenTask implements Runnable {

    private final TimeTravelDrawingActivity activity;
    private final ImageChooser image;

    public ImageChosenTask(TimeTravelDrawingActivity activity, ImageChooser image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void run() {
        // The bitmap goes into a static field that the loadOverlay call below reads, so it must be
        // set before that call.
        TimeTravelDrawingActivity.overLayImageBitmap = BitmapFactory.decodeFile(image.getFilePath());
        if (TimeTravelDrawingActivity.overLayImageBitmap == null) {
            // Decoding gives null for an unreadable or non-image file. In that case the error task
            // runs inline, and loadOverlay is not called.
            new ImageErrorTask(activity).run();
            return;
        }
        TimeTravelDrawingActivity.getDrawingView(activity).loadOverlay();
    }
}
