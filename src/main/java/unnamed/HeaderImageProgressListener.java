/*
 * Feeds the header image's download progress, as a whole percentage, into the same progress bar
 * that HeaderImageLoadingListener shows and hides.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * The header photo's download progress, shown in percent.
 */
public class HeaderImageProgressListener implements ImageLoadingProgressListener {

    private final LandmarkDetailActivity activity;

    public HeaderImageProgressListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // A zero or unknown total is skipped, which avoids dividing by zero. Multiplying before
        // dividing keeps integer precision: 512 of 2048 gives 100*512/2048 = 25.
        if (total > 0) {
            ((ProgressBar) activity.findViewById(R.id.loading_progress)).setProgress(100 * current / total);
        }
    }
}
