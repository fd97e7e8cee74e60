/*
 * Checks the GPS augmented-reality screen using Robolectric shadows for the camera, the sensors
 * and location. Before each test, the landmark rows are stored, an accelerometer and a magnetic
 * sensor are registered, and a last known GPS fix is set. Each test then adds a back camera if it
 * needs one and builds the activity. Sensor events feed the view's heading, and one frame is drawn
 * so that the pin points carry their info box geometry. Taps on that box, the buttons and the mini
 * map are then checked through the Intents they start and the dialogs they show. One test builds
 * the pin view without an activity, and one shows that the screen finishes when there is no
 * camera.
 */
package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.gpsarresolver.GPSAugmentedRealityView_v2;
import com.fenleria.wowapp.gpsarresolver.GPSLocationPoint;
import com.fenleria.wowapp.testing.StubApi;
import com.fenleria.wowapp.utils.Constants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The GPS-AR screen as the landing's play opens it; camera, sensors and location come from Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
public class LandmarkDetectionActivityTest {

    /**
     * Used both for the system services and for the database helper.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void sensorsAndLocation() throws Exception {
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        helper.addLandmarkLocations(StubApi.landmarkRows(), app);
        helper.closeConnecion();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Without these two sensors registered, getDefaultSensor in sense would have no sensor to
        // build events for.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // 33 m south of Victoria Theatre & Victoria Concert Hall, which is due north
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and given a fix stamped with the current time, so the screen
        // reads that fix as the user's position.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(1.2881);
        fix.setLongitude(103.8516);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void clearHome() {
        // mWayToHome is static and outlives the activity, so it is reset here; otherwise the back
        // test would leave it true for the tests that follow.
        Constants.mWayToHome = false;
    }

    /**
     * Registers camera id 0 as back-facing. The no-camera test leaves this out and expects the
     * screen to finish.
     */
    private static void backCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Builds a three-value event for the default sensor of the given type and delivers it to the
     * listeners that the screen registered on the shadow SensorManager.
     */
    private void sense(int type, float x, float y, float z) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(type), new float[] {x, y, z}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    /**
     * A single-pointer event with its down time and event time both set to now, and no meta state.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void pinAheadOpensInfoAndExploresItsLandmark() {
        backCamera();
        LandmarkDetectionActivity activity = Robolectric.buildActivity(LandmarkDetectionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        // flat, the top of the device to the west: the view's direction is then north
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        // The accelerometer reads 9.81 only on z, which is gravity for a device lying flat. The
        // magnetic field has x 22 and z -40.
        sense(Sensor.TYPE_MAGNETIC_FIELD, 22, 0, -40);
        GPSAugmentedRealityView_v2 arView = (GPSAugmentedRealityView_v2) activity.findViewById(R.id.ar_view);
        // Draws one frame into an off-screen bitmap of the view's size; the asserts that follow
        // read the info box geometry this frame leaves on the point.
        Bitmap frame = Bitmap.createBitmap(arView.getWidth(), arView.getHeight(), Bitmap.Config.ARGB_8888);
        arView.draw(new Canvas(frame));

        // targetLocations is static on the view class; entry 0 is the landmark ahead of the user.
        GPSLocationPoint ahead = GPSAugmentedRealityView_v2.targetLocations.get(0);
        assertTrue(ahead.infoWidth > 0);
        // The landmark lies straight ahead, so its info box is centred on the view's middle
        // column, to within one pixel.
        assertEquals(arView.getWidth() / 2f, ahead.infoLeft + ahead.infoWidth / 2, 1);
        float x = ahead.infoLeft + ahead.infoWidth / 2;
        float y = ahead.infoTop + ahead.infoHeight / 2;
        // A down and an up event at the centre of the info box make a tap, which fills the info
        // dialog with the landmark's title.
        touch(arView, MotionEvent.ACTION_DOWN, x, y);
        touch(arView, MotionEvent.ACTION_UP, x, y);
        assertEquals("Victoria Theatre & Victoria Concert Hall",
                ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        activity.findViewById(R.id.btn_explore).performClick();
        // This start is read from the application's shadow, not the activity's; index 0 is the
        // landmark that was tapped.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LandmarkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("index", -1));

        activity.findViewById(R.id.detect_without_ar).performClick();
        assertEquals(ARDetectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Going back sets the static home flag, which clearHome resets.
        activity.onBackPressed();
        assertTrue(Constants.mWayToHome);
    }

    @Test
    public void markerOpensTheMapDialogWhichClosesAndOpensAgain() {
        backCamera();
        LandmarkDetectionActivity activity = Robolectric.buildActivity(LandmarkDetectionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GoogleMap miniMap = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.location_map_container)).getMap();
        // the mini map follows the user's marker
        miniMap.clickMarker(miniMap.getMarkers().get(0));
        View dialog = activity.findViewById(R.id.map_dialog);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        dialog.findViewById(R.id.btn_close_dialog).performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        // After the dialog is closed, a click anywhere on the mini map opens it again.
        miniMap.clickMap(new LatLng(1.29, 103.85));
        assertEquals(View.VISIBLE, dialog.getVisibility());
    }

    @Test
    public void pinViewMadeInCodeSizesItsPins() {
        ArrayList<GPSLocationPoint> points = new ArrayList<>();
        points.add(new GPSLocationPoint(1.2896, 103.8516, "Victoria", "Victoria", R.drawable.marker_default, ""));
        // Built directly with a Paint and no layout, then given one point and laid out at 400 x
        // 200, so the pin is sized during the layout pass.
        GPSAugmentedRealityView_v2 view = new GPSAugmentedRealityView_v2(app, new Paint());
        view.updateTargetLocations(points);
        view.layout(0, 0, 400, 200);
        // pins start at 5% of the view's height
        assertEquals(10f, points.get(0).y, 0.01);
        assertTrue(points.get(0).infoSize > 0);
    }

    @Test
    public void withoutCameraTheScreenFinishes() {
        // No camera info was added, so the activity is already finishing once setup ends.
        LandmarkDetectionActivity activity = Robolectric.buildActivity(LandmarkDetectionActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
