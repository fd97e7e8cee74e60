/*
 * On click, writes the held bitmap as a PNG to filePath. It then starts
 * TimeTravelImageShareActivity with the extras "image_path", "title" and "year". Any exception
 * shows a toast, and nothing is started.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.fenleria.wowapp.activity.LandmarkTimeTravelGalleryActivity;
import com.fenleria.wowapp.activity.TimeTravelImageShareActivity;

import java.io.FileOutputStream;

/**
 * shareBtn: saves the picture shown and opens the share screen with it, the title and the decade.
 */
public class TimeTravelShareClickListener implements View.OnClickListener {

    private final LandmarkTimeTravelGalleryActivity activity;
    private final String filePath;
    private final Bitmap bitmap;
    private final String caption;

    public TimeTravelShareClickListener(LandmarkTimeTravelGalleryActivity activity, String filePath, Bitmap bitmap,
                                        String caption, Activity context) {
        this.activity = activity;
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.caption = caption;
    }

    @Override
    public void onClick(View v) {
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The stream is closed before the next screen starts, so it finds a complete file at
            // image_path.
            out.close();
            Intent intent = new Intent(activity, TimeTravelImageShareActivity.class);
            intent.putExtra("image_path", filePath);
            intent.putExtra("title", caption);
            // The time line is read when the button is clicked, not when the listener is built. A
            // decade picked after construction therefore still goes with the picture.
            intent.putExtra("year", LandmarkTimeTravelGalleryActivity.getTimeLine(activity));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }
}
