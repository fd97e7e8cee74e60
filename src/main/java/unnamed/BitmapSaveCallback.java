/*
 * When the drawing view hands over its composed picture, it saves it as a PNG file and starts the
 * share screen with the file's path plus the drawing's title and year. Any failure shows a short
 * message instead, and the progress dialog is dismissed in both cases.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;
import com.fenleria.wowapp.activity.TimeTravelImageShareActivity;
import com.fenleria.wowapp.imagebackresolver.DrawingView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the drawing view's composed picture to a file in the pictures folder and opens the share
 * screen with it, the drawing's title and its year.
 */
public class BitmapSaveCallback implements DrawingView.BitmapSaveCallBack {

    private final TimeTravelDrawingActivity activity;

    public BitmapSaveCallback(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapSaved(Bitmap bitmap) {
        try {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Creates the pictures folder when it is absent; when it already exists this changes
            // nothing.
            folder.mkdirs();
            // The current time in milliseconds in the name gives each save its own file.
            File file = new File(folder, "time_travel_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            Intent intent = new Intent(activity, TimeTravelImageShareActivity.class);
            intent.putExtra("title", TimeTravelDrawingActivity.getDrawingTitle(activity));
            intent.putExtra("year", TimeTravelDrawingActivity.getDrawingYear(activity));
            intent.putExtra("image_path", file.getAbsolutePath());
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
        } finally {
            // The dialog is dismissed whether or not the save worked.
            TimeTravelDrawingActivity.getProgressDialog(activity).dismiss();
        }
    }
}
