package com.fenleria.wowapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenleria.wowapp.retrofit.generated.LandMark;
import com.fenleria.wowapp.utils.Constants;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/** The stub API server for tests, on a free port of this machine, and its data. */
public final class StubApi {

    /**
     * Relative to the working directory of the test run.
     */
    public static final File DATA = new File("stubs/data");

    private StubApi() {
    }

    /** Starts the stub server and points the app's server setting at it. */
    public static ApiStubServer start() throws Exception {
        // With port 0 the server takes a free port, which is read back below.
        ApiStubServer server = new ApiStubServer(DATA, 0);
        server.start();
        // Set before the app is launched, so that its requests reach this server.
        Constants.API_SERVER = "https://localhost:" + server.getPort() + "/";
        return server;
    }

    /** The landmark rows of the stub's data file, as the API gives them. */
    public static List<LandMark> landmarkRows() throws Exception {
        try (Reader in = new FileReader(new File(DATA, "api.json"))) {
            // The API's lower_case_with_underscores keys fill the model's camelCase fields.
            return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(new JsonParser().parse(in).getAsJsonObject().get("landmarks"),
                            new TypeToken<List<LandMark>>() { }.getType());
        }
    }

    /** Idles the main looper until the condition holds (a Retrofit callback has run), 10 s at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // On timeout this returns without failing, so callers that need the condition must check
        // it again.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets the network thread finish and post its callback to the main looper.
            Thread.sleep(10);
        }
    }
}
