/*
 * On a click, it checks that a decade is chosen and its preview picture is loaded. Only then does
 * it open the drawing screen over that picture with the gallery's title and the chosen decade.
 * Otherwise it shows a short prompt and stays.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenleria.wowapp.activity.LandmarkTimeTravelGalleryActivity;
import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;

/**
 * time_share_btn: with a decade chosen and its picture shown, opens the drawing screen over that
 * picture.
 */
public class CaptureClickListener implements View.OnClickListener {

    private final LandmarkTimeTravelGalleryActivity activity;

    public CaptureClickListener(LandmarkTimeTravelGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int timeLine = LandmarkTimeTravelGalleryActivity.getTimeLine(activity);
        // A timeLine of 0 means no decade has been chosen yet.
        if (timeLine == 0 || LandmarkTimeTravelGalleryActivity.getPreviewBitmap(activity) == null) {
            Toast.makeText(activity, "Choose a decade first.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picture goes over in a static field, not in the Intent, and is set before the
        // drawing screen starts.
        TimeTravelDrawingActivity.mainBackImageBitmap = LandmarkTimeTravelGalleryActivity.getPreviewBitmap(activity);
        Intent intent = new Intent(activity, TimeTravelDrawingActivity.class);
        intent.putExtra("title", LandmarkTimeTravelGalleryActivity.getTitleText(activity));
        // The year extra is the chosen timeLine value itself.
        intent.putExtra("year", timeLine);
        activity.startActivity(intent);
    }
}
