package com.fenleria.wowapp.testing;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.URL;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Android's HttpURLConnection is OkHttp's. The JDK's, which the test JVM has otherwise, refuses a GET
 * in chunked streaming mode ("cannot write to a URLConnection if doOutput=false"), the mode that
 * Facebook's SDK sets on each request, so the SDK's Graph GETs (the place search) would fail here.
 * Robolectric calls this before each test: the JVM's http and https URLs get OkHttp's connections, as
 * on Android. The JVM keeps the first factory set.
 */
public class AndroidUrlConnections implements TestEnvironmentLifecyclePlugin {

    /**
     * Static per class loader: a later sandbox may load this class afresh and find the JVM's
     * factory already set.
     */
    private static boolean installed;

    @Override
    public void onSetupApplicationState() {
        if (!installed) {
            installed = true;
            try {
                // The JVM refuses a second factory by throwing an Error, which is caught below.
                URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
            } catch (Error alreadySet) {
                // set by an earlier sandbox of this JVM
            }
        }
    }
}
