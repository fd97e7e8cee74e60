package com.fenleria.wowapp.retrofit;

import com.fenleria.wowapp.application.ApplicationWOW;
import com.fenleria.wowapp.utils.Constants;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Runs the calls of the API (package apicalls) asynchronously through Retrofit, on the client that
 * trusts the API server's certificate, against the server that Constants.API_SERVER names. The
 * result or the error reaches the callback on the main thread.
 */
public class APICallHandler {

    /**
     * Holds one handler per call class, kept for the app's lifetime. It is read and written only
     * under the class lock.
     */
    private static final Map<Class<?>, APICallHandler> handlers = new HashMap<Class<?>, APICallHandler>();

    /**
     * Built on first use and then shared by every call.
     */
    private static OkHttpClient client;

    private final Class<?> apiCall;

    private APICallHandler(Class<?> apiCall) {
        this.apiCall = apiCall;
    }

    /**
     * The handler of one call, a class of package apicalls.
     */
    public static synchronized APICallHandler getInstance(Class<?> apiCall) {
        // The same class always gets the same handler, so repeated lookups never make a second
        // one.
        APICallHandler handler = handlers.get(apiCall);
        if (handler == null) {
            handler = new APICallHandler(apiCall);
            handlers.put(apiCall, handler);
        }
        return handler;
    }

    /**
     * Makes the call with the values its class holds now. The param is not read: each call takes
     * its values from its static fields.
     */
    public void callAPI(Callback callback, Object param) {
        try {
            // A new adapter is built per call, so a changed API_SERVER applies from the next call.
            // The naming policy maps a field such as landmarkId to the JSON key landmark_id.
            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(Constants.API_SERVER)
                    .setClient(new OkClient(getClient()))
                    .setConverter(new GsonConverter(new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                    .build();
            ((APICall) apiCall.newInstance()).call(adapter, callback);
        } catch (Exception e) {
            // Any failure to build the client or the call is reported straight away on the
            // caller's thread rather than thrown. That includes a class that is not an APICall or
            // has no usable no-argument constructor.
            callback.failure(RetrofitError.unexpectedError(Constants.API_SERVER, e));
        }
    }

    /**
     * Synchronized so that two first calls do not build two clients. A failed build leaves client
     * null, and the next call tries again.
     */
    private static synchronized OkHttpClient getClient() throws Exception {
        if (client == null) {
            client = TrustClient.trustcert(ApplicationWOW.getAppContext());
        }
        return client;
    }
}
