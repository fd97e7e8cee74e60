package unnamed;

import com.fenleria.wowapp.activity.LandingActivity;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.retrofit.generated.LandMark;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The landmark and location list from the API: stored in the DB. An error leaves the DB as it was.
 */
public class LandmarkLocationsCallback implements Callback<List<LandMark>> {

    private final LandingActivity activity;

    public LandmarkLocationsCallback(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<LandMark> landmarks, Response response) {
        // The application context is passed both times; the activity serves only as its source.
        DatabaseHelper helper = DatabaseHelper.getInstance(activity.getApplicationContext());
        helper.addLandmarkLocations(landmarks, activity.getApplicationContext());
        // Closed right after storing. The failure path opens nothing, so it closes nothing.
        helper.closeConnecion();
    }

    /**
     * An error is ignored: no retry, no message, and the stored landmarks stay.
     */
    @Override
    public void failure(RetrofitError error) {
    }
}
