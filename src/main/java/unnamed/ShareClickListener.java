/*
 * On click, writes the bitmap as a full-quality PNG to the given path. It then offers that file,
 * with the caption as text, through the system chooser to apps that take any image type. Any
 * exception on the way shows a short toast, and no chooser opens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * shareBtn: saves the photo shown and offers it with its caption to any app that takes an image.
 */
public class ShareClickListener implements View.OnClickListener {

    private final Activity activity;
    private final String filePath;
    private final Bitmap bitmap;
    private final String caption;

    public ShareClickListener(Activity activity, String filePath, Bitmap bitmap, String caption, Activity context) {
        this.activity = activity;
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.caption = caption;
    }

    @Override
    public void onClick(View v) {
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            // PNG is lossless, so the quality of 100 has no effect. The stream is closed before
            // the file's URI is shared, so receivers read the complete bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            share.putExtra(Intent.EXTRA_TEXT, caption);
            activity.startActivity(Intent.createChooser(share, "Select app to share"));
        } catch (Exception e) {
            Toast.makeText(activity, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }
}
