/*
 * Saves the held bitmap as a PNG with the caption now in the edit text drawn under it, using
 * ShareImageClickListener.saveCaptioned. It then opens the system chooser with that file for apps
 * that accept image/png. When saving gives null, a Share dialog reports it and nothing is
 * launched.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelImageShareActivity;

/**
 * share_globe: the picture with the caption now in the edit text under it, offered to any app that
 * takes an image.
 */
public class ShareBitmapClickListener implements View.OnClickListener {

    private final TimeTravelImageShareActivity activity;
    private final Bitmap bitmap;

    public ShareBitmapClickListener(TimeTravelImageShareActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        String path = ShareImageClickListener.saveCaptioned(activity, bitmap, "image/png", "png");
        // Null means no file was written, so returning here keeps the chooser from getting an
        // empty stream.
        if (path == null) {
            TimeTravelImageShareActivity.createSimpleDialog("Share", ShareImageClickListener.NOT_SAVED, activity);
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        activity.startActivity(Intent.createChooser(share, "Select app to share"));
    }
}
