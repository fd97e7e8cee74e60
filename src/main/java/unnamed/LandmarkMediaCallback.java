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
 * The landmark's media from the API: stored in place of what the DB held for it, then shown. An
 * error leaves what is stored.
 */
public class LandmarkMediaCallback implements Callback<List<MediaElement>> {

    private final LandmarkDetailActivity activity;

    public LandmarkMediaCallback(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<MediaElement> media, Response response) {
        DatabaseHelper helper = DatabaseHelper.getInstance(ApplicationWOW.getAppContext());
        helper.insertMediaElementsByLandmark(LandmarkDetailActivity.getLandmarkIndex(activity), media, ApplicationWOW.getAppContext());
        helper.closeConnecion();
        activity.setupListViewAdapter();
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
