/*
 * Fetches the landmark list with GET /landmarks. APICallHandler builds the adapter, and the
 * callback gets the rows as LandMark objects, with JSON names read through its
 * lower-case-with-underscores policy.
 */
package com.fenleria.wowapp.retrofit.apicalls;

import com.fenleria.wowapp.retrofit.APICall;
import com.fenleria.wowapp.retrofit.generated.LandMark;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;

/**
 * All landmarks with their locations, one row per location.
 */
public class GetAllLandmarkLocations implements APICall {

    interface Service {
        @GET("/landmarks")
        void get(Callback<List<LandMark>> callback);
    }

    @Override
    public void call(RestAdapter adapter, Callback callback) {
        adapter.create(Service.class).get(callback);
    }
}
