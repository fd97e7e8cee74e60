package unnamed;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.application.ApplicationWOW;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.gpsarresolver.GPSLocationPoint;
import com.fenleria.wowapp.retrofit.generated.MediaElement;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The landmark's media from the API: stored in place of what the DB held for it, then shown, and
 * where each was taken marked on the map dialog. An error leaves what is stored.
 */
public class LandmarkMediaCallback implements Callback<List<MediaElement>> {

    private final LandmarkDetailActivity activity;

    public LandmarkMediaCallback(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<MediaElement> media, Response response) {
        DatabaseHelper helper = DatabaseHelper.getInstance(ApplicationWOW.getAppContext());
        // Storing comes before setupListViewAdapter. The map points are built from the response
        // list, not read back from the DB.
        helper.insertMediaElementsByLandmark(LandmarkDetailActivity.getLandmarkIndex(activity), media, ApplicationWOW.getAppContext());
        helper.closeConnecion();
        activity.setupListViewAdapter();
        showOnMap(activity, media);
    }

    /**
     * Hands the activity a map target per media row (where it was taken, its caption as title), and
     * the map dialog's handler too when the dialog already exists, as it missed the replay.
     */
    static void showOnMap(LandmarkDetailActivity activity, List<MediaElement> media) {
        ArrayList<GPSLocationPoint> targets = new ArrayList<GPSLocationPoint>();
        for (MediaElement element : media) {
            GPSLocationPoint point = new GPSLocationPoint();
            // Coordinates arrive as strings: "48.8584" gives 48.8584. parseDouble throws on null
            // or non-numeric text, and then no target reaches the activity.
            point.latitude = Double.parseDouble(element.getLatitude());
            point.longitude = Double.parseDouble(element.getLongitude());
            point.title = element.getCaption();
            point.drawable = R.drawable.marker_default;
            targets.add(point);
        }
        // Stored on the activity even when no dialog exists yet. An empty response stores an empty
        // list.
        LandmarkDetailActivity.setTargetLocations(activity, targets);
        // Null means there is no map dialog handler yet, so only the stored targets are set.
        if (LandmarkDetailActivity.getMapDialogHandler(activity) != null) {
            LandmarkDetailActivity.getMapDialogHandler(activity).updateTargetLocations(targets);
        }
    }

    /**
     * An error changes nothing: no message, and the stored media stay.
     */
    @Override
    public void failure(RetrofitError error) {
    }
}
