package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenleria.wowapp.activity.LandmarkTimeTravelGalleryActivity;

/**
 * A click on the decade strip: that decade becomes the selected one, its picture is shown and the
 * title asks for a photo in it.
 */
public class TimeTravelItemClickListener implements AdapterView.OnItemClickListener {

    private final LandmarkTimeTravelGalleryActivity activity;

    public TimeTravelItemClickListener(LandmarkTimeTravelGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position, index and adapter selection all get the same value, so the marked decade and
        // the picture shown stay in step.
        LandmarkTimeTravelGalleryActivity.setSelectedPosition(activity, position);
        LandmarkTimeTravelGalleryActivity.setIndex(activity, position);
        LandmarkTimeTravelGalleryActivity.getTimeTravelAdapter(activity).setSelectedIndex(position);
        activity.performGallaeryOperation(position);

        // The decade comes from the clicked item. 1920 gives the title "Take a photo in \n1920s",
        // on two lines.
        int timeLine = LandmarkTimeTravelGalleryActivity.getItems(activity).get(position).getTimeLine();
        // Stored so the share button can send it as "year".
        LandmarkTimeTravelGalleryActivity.setTimeLine(activity, timeLine);
        LandmarkTimeTravelGalleryActivity.getTitleView(activity).setText("Take a photo in \n" + timeLine + "s");
    }
}
