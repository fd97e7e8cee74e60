/*
 * Shows the detail screen's loading progress while the header image loads and removes it once
 * loading ends. Each of the image loader's four callbacks maps to one visibility switch through a
 * shared helper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The header photo's loading: the progress shows until the photo arrives or fails.
 */
public class HeaderImageLoadingListener implements ImageLoadingListener {

    private final LandmarkDetailActivity activity;

    public HeaderImageLoadingListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The progress view is looked up by id on each call. GONE, rather than INVISIBLE, also frees
     * the view's layout space.
     */
    private void showProgress(boolean show) {
        activity.findViewById(R.id.loading_progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        showProgress(true);
    }

    /**
     * Failure and cancellation hide the progress just as success does, so it never stays on screen
     * after a load ends.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        showProgress(false);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        showProgress(false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        showProgress(false);
    }
}
