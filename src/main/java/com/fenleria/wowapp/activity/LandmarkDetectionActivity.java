package com.fenleria.wowapp.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.model.Marker;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.cameraresolver.CameraHandler;
import com.fenleria.wowapp.dialogresolver.InfoDialogHandler;
import com.fenleria.wowapp.dialogresolver.MapDialogHandler;
import com.fenleria.wowapp.dialogresolver.MapDialogListener;
import com.fenleria.wowapp.gpsarresolver.GPSARHandler;
import com.fenleria.wowapp.gpsarresolver.GPSAugmentedRealityView_v2;
import com.fenleria.wowapp.gpsarresolver.GPSLocationPoint;
import com.fenleria.wowapp.locationresolver.LocationFinder;
import com.fenleria.wowapp.locationresolver.LocationUpdateListener;
import com.fenleria.wowapp.mapresolver.MapController;
import com.fenleria.wowapp.mapresolver.MarkerListener;
import com.fenleria.wowapp.utils.Constants;
import com.fenleria.wowapp.utils.Logger;

import java.util.ArrayList;

import unnamed.DetectionButtonListener;
import unnamed.DetectionCloseClickListener;
import unnamed.DetectionLocationListener;
import unnamed.DetectionMapClickListener;

/**
 * This is the activity that opens the AR view
 */
public class LandmarkDetectionActivity extends SherlockFragmentActivity implements MapDialogListener, MarkerListener {
	
	/*
	 * This is the AR handler
	 */
	private GPSARHandler arHandler;

	/*
	 * This is the map dialog view
	 */
	private View mapDialogView;
	
	/*
	 * Current user location
	 */
	private Location currentLocation;
	
	/*
	 * To check whether the map dialog is visible or not
	 */
	private boolean mapDialogVisible;
	
	/*
	 * The MapDialogHandler is responsible for handling the dialog
	 */
	private MapDialogHandler mapDialogHandler;
	
	/**
	 * The InfoDialogHandler is responsible for the info dialog
	 */
	private InfoDialogHandler infoDialogHandler;

	/*
	 * Handles detections of user possible locations
	 */
	private LocationFinder locationFinder;
	
	/**
	 * Controls the Google map
	 */
	private MapController mapController;
	
	/**
	 * Camera handler instance for camera tasks
	 */
	private CameraHandler cameraHandler;
	
	/**
	 * List of target locations
	 */
	private ArrayList<GPSLocationPoint> targetLocations;
	
	/**
	 * Whether the map dialog is allowed to appear
	 */
	private boolean allowMapDialog = true;
	
	/**
	 * Interface that handled user location changes
	 */
	private LocationUpdateListener locationListener = new DetectionLocationListener(this);
	
	/**
	 * Map user click listener
	 */
	private OnMapClickListener mapClickListener = new DetectionMapClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A failure here leaves later fields null. The stack trace is printed, and later lifecycle
		// calls fail silently in their own catch blocks.
		try {
			// Sets the layout file for this activity
			setContentView(R.layout.landmark_detection_layout);
			
			// The map dialog view is inflated lazily the first time a marker is clicked.
			mapDialogVisible = false;
			
			// Sets the click listener for the detect without ar button
			findViewById(R.id.detect_without_ar).setOnClickListener(new DetectionButtonListener(this));
			
			// Creates a new instance of the info dialog handler
			infoDialogHandler = new InfoDialogHandler(getApplicationContext(), findViewById(R.id.parentRel));
			
			// Creates a new instance of the AR handler
			arHandler = new GPSARHandler(getApplicationContext(),(GPSAugmentedRealityView_v2) findViewById(R.id.ar_view), infoDialogHandler);
			
			// Generate target locations
			targetLocations = Constants.createOriginalLocation();
			
			// Update target list
			arHandler.updateTargetLocations(targetLocations);
			
			// Pass places locations to info dialog
			infoDialogHandler.setTargetLocation(targetLocations);
			
			// Create new instance of location finder class
			locationFinder = new LocationFinder(getApplicationContext(), locationListener);
			
			// Create instance of map controller
			mapController = new MapController(getApplicationContext(), getFragmentManager(), false, this);
			
			// Initialize map controller
			mapController.setMapContainer(R.id.location_map_container);
			
			// Sets map click listener
			mapController.setOnMapClickListener(mapClickListener);
			
			// Set button click listener
			findViewById(R.id.infoDialogButton).setOnClickListener(new DetectionCloseClickListener(this));
			
			// Set the target locations to the map dialog
			if (mapDialogHandler != null)
				mapDialogHandler.updateTargetLocations(targetLocations);
			
			// Keep the screen on
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			// Create the instance of the camera helper
			cameraHandler = new CameraHandler(getApplicationContext(),
					(LinearLayout)findViewById(R.id.preview), (ImageButton)findViewById(R.id.capture));
			
		} catch (Exception e) {
			// Unlike the other catch blocks in this class, this one reports the failure.
			e.printStackTrace();
		}
	}
	
	/**
	 * index is ignored. Any marker click opens the same map dialog.
	 */
	@Override
	public void onMarkerClick(Marker marker, int index) {
		// Set up and show the map dialog
		setUpAndShowMapDialog();	
	}
	
	public void setUpAndShowMapDialog() {
		try {
			// The stub can only be inflated once, so later calls reuse mapDialogView.
			if (mapDialogView == null) {
				// First inflate the stub view
				ViewStub mapDialogStub = (ViewStub) findViewById(R.id.mapDialogStub);
				// Get the map dialog view
				mapDialogView = mapDialogStub.inflate().findViewById(R.id.map_dialog);
				// Create the map dialog handler
				mapDialogHandler = new MapDialogHandler(getApplicationContext(), getFragmentManager(), this);
				// Call initializer method of the handler
				mapDialogHandler.dialogInitializer(mapDialogView);
				mapDialogView.setVisibility(View.GONE);
				
				// Pass along state gathered before the dialog existed, since the handler only
				// receives updates made after this point.
				if (currentLocation != null) {
					mapDialogHandler.locationUpdated(currentLocation);
				}
				
				if (targetLocations != null) {
					mapDialogHandler.updateTargetLocations(targetLocations);
				}
			}
			
			// mapDialogVisible is cleared only by onMapDialogClosed. The dialog reopens only after
			// the handler reports that it closed.
			if (!mapDialogVisible) {
				mapDialogView.setVisibility(View.VISIBLE);
				mapDialogVisible = true;
			}
		} catch (Exception e) {
			// Ignored
		}
	}
	
	@Override
	public void onMapDialogClosed() {
		mapDialogVisible = false;
	}
	
	/////////////////////////////////////////////////////////
	//			Lifecycle callback methods
	/////////////////////////////////////////////////////////
	@Override
	protected void onStart() {
		super.onStart();
		
		try {
			// Starts the location finder
			locationFinder.onStart();
		} catch (Exception e) {
			// Ignored
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This activity is registered as the foreground activity for Logger until onPause clears
		// it.
		Logger.mActivity = this;
		
		try {
			// Once the back press sets mWayToHome, resuming this activity closes it right away.
			// finish does not return early, so the resume steps below still run.
			if (Constants.mWayToHome) {
				finish();
			}
			
			// Call AR Handler onResume method to register sensor listener again
			arHandler.onResume();
			// Call locationfinder onResume() method to start update user location
			locationFinder.onResume();
			
			// Finish if the camera cannot be obtained
			if (!cameraHandler.getCamera()) {
				// The activity closes if getCamera reports failure. arHandler and locationFinder
				// have already been resumed by this point.
				finish();
			}
			
		} catch (Exception e) {
			// Ignored
		}
	}
	
	@Override
	protected void onPause() {
		// Logger is cleared before super.onPause, so no callback sees a paused activity as
		// current.
		Logger.mActivity = null;
		super.onPause();
		
		// The camera is released on every pause, and onResume acquires it again.
		try {
			// Call AR Handler onPause method to unregister the sensor listener again
			arHandler.onPause();
			// Call location finder onPause method to pause the location listener
			locationFinder.onPause();
			// Call CameraHandler releaseCamera() method to release camera
			cameraHandler.releaseCamera();
		} catch (Exception e) {
			// Ignored
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		try {
			// Stop the location finder
			locationFinder.onStop();
		} catch (Exception e) {
			// Ignored
		}
	}
	/////////////////////////////////////////////////////////
	
	@Override
	public void onBackPressed() {
		// This flag is global and is never cleared in this class. Any later resume checks it and
		// finishes.
		Constants.mWayToHome = true;
		super.onBackPressed();
	}
	
	/////////////////////////////////////////////////////////
	//			Static methods to handled state 
	//			element variables
	/////////////////////////////////////////////////////////
	public static GPSARHandler getArHandler(LandmarkDetectionActivity mActivity) {
		return mActivity.arHandler;
	}

	public static boolean isMapDialogVisible(LandmarkDetectionActivity mActivity) {
		return mActivity.mapDialogVisible;
	}
	
	public static MapDialogHandler getMapDialogHandler(LandmarkDetectionActivity mActivity) {
		return mActivity.mapDialogHandler;
	}
	
	public static InfoDialogHandler getInfoDialogHandler(LandmarkDetectionActivity mActivity) {
		return mActivity.infoDialogHandler;
	}
	
	public static MapController getMapController(LandmarkDetectionActivity mActivity) {
		return mActivity.mapController;
	}
	
	public static void setAllowMapDialog(LandmarkDetectionActivity mActivity, boolean allowMapDialog) {
		mActivity.allowMapDialog = allowMapDialog;
	}
	
	public static boolean isAllowMapDialog(LandmarkDetectionActivity mActivity) {
		return mActivity.allowMapDialog;
	}
	public static ArrayList<GPSLocationPoint> getTargetLocations(LandmarkDetectionActivity mActivity) {
		return mActivity.targetLocations;
	}
	
	public static void setCurrentLocation(LandmarkDetectionActivity mActivity, Location currentLocation) {
		mActivity.currentLocation = currentLocation;
	}
	/////////////////////////////////////////////////////////
}
