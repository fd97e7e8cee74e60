package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenleria.wowapp.activity.ARDetectionActivity;
import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * A click on a strip of pictures: on the detail screen's preview strip it opens the photo gallery at
 * that photo; on the image-target detection's strip it marks that picture.
 */
public class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Exactly one of the two is set, chosen by the constructor. A null arActivity means the detail
     * screen.
     */
    private final LandmarkDetailActivity detailActivity;
    private final ARDetectionActivity arActivity;

    public GalleryItemClickListener(LandmarkDetailActivity activity) {
        this.detailActivity = activity;
        this.arActivity = null;
    }

    public GalleryItemClickListener(ARDetectionActivity activity) {
        this.detailActivity = null;
        this.arActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (arActivity != null) {
            arActivity.performGallaeryOperation(position);
            return;
        }
        Intent intent = new Intent(detailActivity, LandmarkGalleryActivity.class);
        // The gallery's type is the landmark index less one, so 3 becomes 2.
        intent.putExtra("type", LandmarkDetailActivity.getLandmarkIndex(detailActivity) - 1);
        if (LandmarkDetailActivity.isLocationMode(detailActivity)) {
            // The subtype is added only in location mode; otherwise the intent carries no subtype.
            intent.putExtra("subtype", LandmarkDetailActivity.getSubIndex(detailActivity));
        }
        // The clicked strip position becomes the gallery's starting index.
        intent.putExtra("index", position);
        detailActivity.startActivity(intent);
    }
}
