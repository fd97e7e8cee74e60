package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.activity.LandmarkGalleryActivity;

/**
 * A click on the detail screen's preview strip: opens the photo gallery at that photo.
 */
public class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    private final LandmarkDetailActivity detailActivity;

    public GalleryItemClickListener(LandmarkDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(detailActivity, LandmarkGalleryActivity.class);
        intent.putExtra("type", LandmarkDetailActivity.getLandmarkIndex(detailActivity) - 1);
        if (LandmarkDetailActivity.isLocationMode(detailActivity)) {
            intent.putExtra("subtype", LandmarkDetailActivity.getSubIndex(detailActivity));
        }
        intent.putExtra("index", position);
        detailActivity.startActivity(intent);
    }
}
