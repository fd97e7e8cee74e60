/*
 * Runs the app end to end against the stub API. The launcher activity is taken from the package
 * manager's launch intent and built by class name through reflection. The main looper is then
 * advanced past the splash delay, and the sync is polled through DatabaseHelper until landmark 3's
 * title stops being the default. After that it walks the shown view tree and prints the titles of
 * landmarks 1 to 3, and the server is stopped in a finally block whether or not these steps throw.
 */
package com.fenleria.wowapp.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.testing.StubApi;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ApiStubServer;

/**
 * The README's start command (not a test; its name keeps plain test runs from picking it up):
 * starts the stub API server, launches the manifest's LAUNCHER activity in Robolectric, lets the
 * splash pass and prints the screen then shown and the landmark titles the sync stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStubServer server = StubApi.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launch intent names the LAUNCHER activity declared in the manifest, so the class
            // is never hard-coded here.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Moves the looper's clock 2.5 s forward, so that delayed posts such as the splash
            // screen's get to run.
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            // The default title means landmark 3 has no row yet; idleUntil gives the sync up to 10
            // s to store it.
            StubApi.idleUntil(() -> !title(3).equals("Title has not been provided."));

            System.out.println("Started " + activity.getClass().getSimpleName() + "; the screen shows:");
            print(activity.findViewById(android.R.id.content), "  ");
            System.out.println("Landmarks synced from the API:");
            for (int id = 1; id <= 3; id++) {
                System.out.println("  " + id + ": " + title(id));
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Takes the shared helper and closes its connection on every call, because idleUntil calls
     * this once per poll.
     */
    private static String title(int landmarkId) {
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        String title = helper.getLandmarkTitle(landmarkId);
        helper.closeConnecion();
        return title;
    }

    /** Each shown view: class, id name, text, enabled. */
    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Views without an id print none; the others print their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.isEnabled() ? " enabled" : " disabled"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
