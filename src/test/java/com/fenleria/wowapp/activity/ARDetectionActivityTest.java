/*
 * Drives ARDetectionActivity under Robolectric. The first test waits for the GL view and checks
 * that the strip has a single activated item and hides and shows on taps. It then runs renderer
 * frames and expects LandmarkDetailActivity only once a target is in view. The second test points
 * the dataset list at a missing file and expects the screen to finish with no GL view added.
 */
package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.testing.StubApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualcomm.vuforia.CameraDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The image-target detection on the Vuforia stand-in, whose camera shows what the test puts in view. */
@RunWith(RobolectricTestRunner.class)
public class ARDetectionActivityTest {

    private ActivityController<ARDetectionActivity> controller;

    @Before
    public void build() {
        // ImageLoader is a process-wide singleton. Destroying it when it is already initialised
        // lets each test's activity initialise it afresh.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        controller = Robolectric.buildActivity(ARDetectionActivity.class);
    }

    @After
    public void destroy() {
        // Show with no names leaves no target in view, so a target from one test cannot reach the
        // next.
        CameraDevice.getInstance().show();
        controller.pause().stop().destroy();
    }

    /**
     * The GL view is added to the content frame without a layout id, so it is found by type. Null
     * means it has not been added yet, which the first test polls for and the second expects.
     */
    private static GLSurfaceView glView(ARDetectionActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GLSurfaceView) {
                return (GLSurfaceView) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A down and an up at one point, 30 ms apart, make a tap. Idling 400 ms runs whatever the tap
     * posted to the main looper in that span.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 40, 40, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void detectedTargetOpensItsLocation() throws Exception {
        ARDetectionActivity activity = controller.setup().get();
        StubApi.idleUntil(() -> glView(activity) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_indicator).getVisibility());

        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View strip = ARDetectionActivity.getGalleryView(activity);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip's first child holds the items. Clicking item 3 moves the activation away from
        // item 0, so only one item is activated at a time.
        ViewGroup rows = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
        assertTrue(rows.getChildAt(0).isActivated());
        rows.getChildAt(3).performClick();
        assertTrue(rows.getChildAt(3).isActivated());
        assertFalse(rows.getChildAt(0).isActivated());
        tap(activity.getWindow().getDecorView());
        assertEquals(View.GONE, strip.getVisibility());
        tap(activity.getWindow().getDecorView());
        assertEquals(View.VISIBLE, strip.getVisibility());

        // nothing in view: a frame opens nothing
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(glView(activity), "mRenderer");
        // Calling frame and then onDrawFrame with a null GL handle runs one detection pass. Idling
        // the looper delivers whatever that pass posted to the UI thread.
        CameraDevice.getInstance().frame();
        renderer.onDrawFrame(null);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        CameraDevice.getInstance().show("DOME-1");
        CameraDevice.getInstance().frame();
        renderer.onDrawFrame(null);
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandmarkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("index", -1));
        assertEquals(5, detail.getIntExtra("subindex", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void datasetThatFailsToLoadEndsTheScreen() throws Exception {
        ARDetectionActivity activity = controller.get();
        // The field is swapped after get but before setup, so creation loads only a dataset that
        // has no file. idleUntil then waits for the activity to finish itself.
        ReflectionHelpers.setField(activity, "datasetPaths", new ArrayList<>(Arrays.asList("Missing.xml")));
        controller.setup();
        StubApi.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(null, glView(activity));
    }
}
