/*
 * When the gallery's image loader finishes a photo, hands the bitmap, a cache file path and the
 * current element's caption to the activity's share setup.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;
import com.fenleria.wowapp.retrofit.generated.MediaElement;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * A loaded photo is offered to the share button with its caption.
 */
public class ImageLoadListener extends SimpleImageLoadingListener {

    private final LandmarkGalleryActivity activity;

    public ImageLoadListener(LandmarkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The element is picked by the activity's current index, not by the loaded URI. The
        // caption therefore belongs to the photo the index points to when loading completes.
        MediaElement element = LandmarkGalleryActivity.getMediaItems(activity)
                .get(LandmarkGalleryActivity.getIndex(activity));
        // The path is the app cache directory plus "gallery_share." and the activity's
        // lastSegmentOf the URI. Loads with the same segment therefore reuse one file path.
        String filePath = new File(activity.getCacheDir(),
                "gallery_share." + LandmarkGalleryActivity.lastSegmentOf(activity, imageUri)).getAbsolutePath();
        activity.setShareImage(loadedImage, activity, filePath, element.getCaption());
    }
}
