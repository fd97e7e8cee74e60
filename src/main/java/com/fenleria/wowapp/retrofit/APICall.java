package com.fenleria.wowapp.retrofit;

import retrofit.Callback;
import retrofit.RestAdapter;

/**
 * One call of the API: makes its request through the adapter and hands the answer to the callback.
 */
public interface APICall {

    /**
     * The callback is raw. Each call's Service sets the type the answer parses into.
     */
    void call(RestAdapter adapter, Callback callback);
}
