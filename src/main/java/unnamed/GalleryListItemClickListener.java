/*
 * Shows the tapped photo on the gallery screen when an item on its strip is clicked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * A click on the photo gallery's strip: shows that photo.
 */
public class GalleryListItemClickListener implements AdapterView.OnItemClickListener {

    private final LandmarkGalleryActivity activity;

    public GalleryListItemClickListener(LandmarkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is stored before the photo is shown. Prev, next and the load listener all read
        // the stored index, so they start from the photo now shown.
        LandmarkGalleryActivity.setIndex(activity, position);
        activity.performGallaeryOperation(position);
    }
}
