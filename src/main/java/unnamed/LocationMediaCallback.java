package unnamed;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.application.ApplicationWOW;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.retrofit.generated.MediaElement;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The location's media from the API: stored in place of what the DB held for it, then shown, and
 * where each was taken marked on the map dialog. An error leaves what is stored.
 */
public class LocationMediaCallback implements Callback<List<MediaElement>> {

    private final LandmarkDetailActivity activity;

    public LocationMediaCallback(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<MediaElement> media, Response response) {
        DatabaseHelper helper = DatabaseHelper.getInstance(ApplicationWOW.getAppContext());
        // Works like the landmark callback, but the media are stored under the sub index, per
        // location.
        helper.insertMediaElementsByLocation(LandmarkDetailActivity.getSubIndex(activity), media, ApplicationWOW.getAppContext());
        helper.closeConnecion();
        activity.setupListViewAdapter();
        // Reuses the landmark callback's map-target building, so both mark points the same way.
        LandmarkMediaCallback.showOnMap(activity, media);
    }

    /**
     * An error changes nothing.
     */
    @Override
    public void failure(RetrofitError error) {
    }
}
