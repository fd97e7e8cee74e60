/*
 * On click, offers a two-item chooser for the picture of today. The choice is routed to the
 * drawing activity's camera or gallery entry point.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelDrawingActivity;

/**
 * overlay_tool: asks whether the photo of today comes from the camera or the gallery, and asks
 * the screen for it.
 */
public class OverlayToolClickListener implements View.OnClickListener {

    private final TimeTravelDrawingActivity activity;

    public OverlayToolClickListener(TimeTravelDrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each click and not kept, so no choice state carries over
        // between clicks.
        new AlertDialog.Builder(activity)
                .setTitle("Picture of today")
                .setItems(new String[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The which argument is the index in the items array: 0 is "Camera", and
                        // any other index (here only 1) is "Gallery". Picking an item from a
                        // setItems list also dismisses the dialog.
                        if (which == 0) {
                            TimeTravelDrawingActivity.invokeCameraImage(activity);
                        } else {
                            TimeTravelDrawingActivity.invokeGalleryImage(activity);
                        }
                    }
                })
                .show();
    }
}
