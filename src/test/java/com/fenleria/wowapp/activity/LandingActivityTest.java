/*
 * Runs LandingActivity under Robolectric against the ApiStubServer that StubApi starts before each
 * test and stops after it. The first test waits out the splash and checks that play stays disabled
 * until the terms checkbox is ticked. It then waits for the sync to store landmark 1's title and
 * expects a fresh landing to have play enabled. The second test sets Constants.mWayToHome so the
 * main layout appears without the splash.
 */
package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.testing.StubApi;
import com.fenleria.wowapp.utils.Constants;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ApiStubServer;

/** The landing as the launcher starts it, the stub server running. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private ApiStubServer server;

    @Before
    public void start() throws Exception {
        server = StubApi.start();
    }

    @After
    public void stop() {
        server.stop();
        // The flag is static and the second test sets it, so it is reset here even if that test
        // fails before the activity clears it.
        Constants.mWayToHome = false;
    }

    /**
     * Opens the shared helper, reads one title and closes the connection on every call, so
     * idleUntil's polling never leaves it open between checks.
     */
    private static String landmarkTitle(int id) {
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        String title = helper.getLandmarkTitle(id);
        helper.closeConnecion();
        return title;
    }

    @Test
    public void splashThenTermsEnablePlayAndTheSyncStoresTheLandmarks() throws Exception {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertNotNull(landing.findViewById(R.id.splashLoadingIcon));
        assertNull(landing.findViewById(R.id.play_button));
        // Idling 2500 ms covers the splash delay, after which the main layout and play_button
        // exist.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertFalse(landing.findViewById(R.id.play_button).isEnabled());
        landing.findViewById(R.id.mini_play_button).performClick();
        assertNull(shadowOf(landing).getNextStartedActivity());

        landing.findViewById(R.id.checkbox_button).performClick();
        assertTrue(landing.findViewById(R.id.play_button).isEnabled());
        landing.findViewById(R.id.mini_play_button).performClick();
        assertEquals(LandmarkDetectionActivity.class.getName(),
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

        // Until the sync writes it, landmark 1 reads back as the placeholder "Title has not been
        // provided.", so the test polls for any other value.
        StubApi.idleUntil(() -> !landmarkTitle(1).equals("Title has not been provided."));
        assertEquals("Victoria Theatre & Victoria Concert Hall", landmarkTitle(1));

        // A second landing shows play already enabled, so the earlier tick on the terms checkbox
        // outlives the first activity.
        LandingActivity restarted = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(restarted.findViewById(R.id.play_button).isEnabled());
        restarted.findViewById(R.id.play_button).performClick();
        assertEquals(LandmarkDetectionActivity.class.getName(),
                shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheMainLayoutAtOnceAndClearsTheFlag() {
        Constants.mWayToHome = true;
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertNotNull(landing.findViewById(R.id.play_button));
        assertFalse(Constants.mWayToHome);
    }
}
