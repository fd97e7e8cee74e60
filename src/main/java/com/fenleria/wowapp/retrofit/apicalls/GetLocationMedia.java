/*
 * Fetches one location's media with GET /locations/{location_id}/media, reading the id from the
 * static field at call time.
 */
package com.fenleria.wowapp.retrofit.apicalls;

import com.fenleria.wowapp.retrofit.APICall;
import com.fenleria.wowapp.retrofit.generated.MediaElement;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The media of one location: the one location_id holds when the call is made.
 */
public class GetLocationMedia implements APICall {

    /**
     * Set this before APICallHandler.callAPI, whose param is not read. A later assignment changes
     * what the next call asks for.
     */
    public static int location_id;

    interface Service {
        @GET("/locations/{location_id}/media")
        void get(@Path("location_id") int locationId, Callback<List<MediaElement>> callback);
    }

    @Override
    public void call(RestAdapter adapter, Callback callback) {
        adapter.create(Service.class).get(location_id, callback);
    }
}
