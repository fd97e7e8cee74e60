package com.fenleria.wowapp.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenleria.wowapp.imageloader.SecureImageDownloader;
import com.fenleria.wowapp.retrofit.apicalls.GetAllLandmarkLocations;
import com.fenleria.wowapp.retrofit.apicalls.GetLocationMedia;
import com.fenleria.wowapp.retrofit.generated.LandMark;
import com.fenleria.wowapp.retrofit.generated.MediaElement;
import com.fenleria.wowapp.testing.StubApi;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.ApiStubServer;

/** The API client against the stub server, over HTTPS that trusts the shipped certificate. */
@RunWith(RobolectricTestRunner.class)
public class APICallHandlerTest {

    private ApiStubServer server;
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<RetrofitError> error = new AtomicReference<>();

    private final Callback<Object> callback = new Callback<Object>() {
        @Override
        public void success(Object body, Response response) {
            result.set(body);
        }

        @Override
        public void failure(RetrofitError e) {
            error.set(e);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = StubApi.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void landmarkListAndLocationMediaArriveOnTheMainThread() throws Exception {
        APICallHandler.getInstance(GetAllLandmarkLocations.class).callAPI(callback, null);
        StubApi.idleUntil(() -> result.get() != null || error.get() != null);

        assertNull(error.get());
        List<LandMark> rows = (List<LandMark>) result.get();
        assertEquals(13, rows.size());
        assertEquals("Victoria Theatre & Victoria Concert Hall", rows.get(0).getLandmarkName());
        assertEquals("Clock Tower", rows.get(0).getLocationName());

        result.set(null);
        GetLocationMedia.location_id = 5;
        APICallHandler.getInstance(GetLocationMedia.class).callAPI(callback, null);
        StubApi.idleUntil(() -> result.get() != null || error.get() != null);

        List<MediaElement> media = (List<MediaElement>) result.get();
        assertEquals(2, media.size());
        assertEquals("Dome", media.get(0).getCaption());
        assertEquals("5", media.get(0).getLocationId());
        assertEquals("https://localhost:" + server.getPort() + "/media/landmark3.png",
                SecureImageDownloader.updateImagePath(media.get(0).getPhotoUrl()));
    }

    @Test
    public void stoppedServerGivesTheCallbackAnError() throws Exception {
        server.stop();

        APICallHandler.getInstance(GetAllLandmarkLocations.class).callAPI(callback, null);
        StubApi.idleUntil(() -> result.get() != null || error.get() != null);

        assertNotNull(error.get());
        assertNull(result.get());
    }
}
