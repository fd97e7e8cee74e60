/*
 * Turns accelerometer and magnetometer readings into a compass azimuth and passes it to the AR
 * view only when it moves more than 5 degrees, which limits redraws. Location updates and the
 * click listener also reach the view through this class. onResume registers both sensors and
 * onPause unregisters them, so these calls should follow the host's lifecycle.
 */
package com.fenleria.wowapp.gpsarresolver;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;

import java.util.ArrayList;

public class GPSARHandler implements SensorEventListener {
	private Context context;
	private GPSAugmentedRealityView_v2 augmentedRealityView; //view that draws the targets

	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor magnetometer;
	/**
	 * Stays true until the first azimuth is sent, so the view gets an orientation even when the
	 * reading is close to lastAzimuth.
	 */
	private boolean firstUpdate;
	private float lastAzimuth;

	  //sensor values
	float[] accelerometerValues;
	float[] magnetometerValues;

	  //gps info click listener
	private GPSLocationInfoClickListener infoClickListener;

	public GPSARHandler(Context context, GPSAugmentedRealityView_v2 arView, GPSLocationInfoClickListener infoClickListener) {
		this.context = context;
		this.augmentedRealityView = arView;
		this.lastAzimuth = 100000;
		this.firstUpdate = true;
		sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		this.infoClickListener = infoClickListener;
		this.augmentedRealityView.setInfoClickListener(this.infoClickListener);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				// The arrays are kept as delivered; the rotation matrix is built only after both
				// sensors have reported at least once.
				accelerometerValues = event.values;
			}
			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				magnetometerValues = event.values;
			}
			
			if (accelerometerValues != null && magnetometerValues != null) {
				float[] R = new float[9];
				float[] I = new float[9];
				boolean success = SensorManager.getRotationMatrix(R, I,
		                accelerometerValues, magnetometerValues);
				if(success) {
					float[] orientation = new float[3];
					SensorManager.getOrientation(R, orientation);
					
					if(augmentedRealityView != null) {
						// orientation[0] in radians
						float azimuth = (float) Math.toDegrees(orientation[0]);
						// Maps the -180..180 result to 0..360; for example, -30 becomes 330.
						if(azimuth < 0) azimuth = 360.0f + azimuth;
						
						// The difference ignores wraparound, so moving from 359 to 1 counts as 358
						// degrees and still triggers an update.
						if(Math.abs(azimuth - lastAzimuth) > 5 || firstUpdate) {
							this.lastAzimuth = azimuth;
							this.augmentedRealityView.setOrientation(this.lastAzimuth);
							this.augmentedRealityView.invalidate();
							firstUpdate = false;
						}
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
	
	public void onResume() {
		try {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
			sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void onPause() {
		try {
			// One call removes this listener from both sensors.
			sensorManager.unregisterListener(this);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void updateTargetLocations(ArrayList<GPSLocationPoint> points) {
		// The view then rescales its bitmaps and redraws.
		augmentedRealityView.updateTargetLocations(points);
	}
	
	public void updateMyLocations(Location location) {
		augmentedRealityView.updateMyLocations(location);
	}
}
