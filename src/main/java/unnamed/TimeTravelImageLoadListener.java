/*
 * Acts only when Universal Image Loader finishes a load. The bitmap becomes the activity's preview
 * and is handed to setShareImage with a cache-file path and the landmark title. The start, failure
 * and cancel callbacks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.fenleria.wowapp.activity.LandmarkTimeTravelGalleryActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * A loaded time-travel picture is kept as the preview (the capture's background) and offered to
 * the share button with the landmark's title as caption.
 */
public class TimeTravelImageLoadListener implements ImageLoadingListener {

    private final LandmarkTimeTravelGalleryActivity activity;

    public TimeTravelImageLoadListener(LandmarkTimeTravelGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LandmarkTimeTravelGalleryActivity.setPreviewBitmap(activity, loadedImage);
        // The name joins "time_travel." with lastSegmentOf the image URI inside the app's cache
        // directory. This only builds the path; nothing is written to it here.
        String filePath = new File(activity.getCacheDir(),
                "time_travel." + LandmarkTimeTravelGalleryActivity.lastSegmentOf(activity, imageUri)).getAbsolutePath();
        activity.setShareImage(loadedImage, activity, filePath, LandmarkTimeTravelGalleryActivity.getTitleText(activity));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
