package com.fenleria.wowapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.adapter.GalleryPreviewListAdapter;
import com.fenleria.wowapp.application.ApplicationWOW;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.dialogresolver.ExpandMenuDIalogHandler;
import com.fenleria.wowapp.dialogresolver.InfoDialogHandler;
import com.fenleria.wowapp.dialogresolver.MapDialogHandler;
import com.fenleria.wowapp.dialogresolver.MapDialogListener;
import com.fenleria.wowapp.dialogresolver.TimeTravelDialogHandler;
import com.fenleria.wowapp.dialogresolver.TimeTravelDialogListener;
import com.fenleria.wowapp.gpsarresolver.GPSLocationPoint;
import com.fenleria.wowapp.horizontallistview.widget.HListView;
import com.fenleria.wowapp.imageloader.SecureImageDownloader;
import com.fenleria.wowapp.locationresolver.LocationFinder;
import com.fenleria.wowapp.locationresolver.LocationUpdateListener;
import com.fenleria.wowapp.retrofit.APICallHandler;
import com.fenleria.wowapp.retrofit.apicalls.GetLandmarkMedia;
import com.fenleria.wowapp.retrofit.apicalls.GetLocationMedia;
import com.fenleria.wowapp.retrofit.generated.MediaElement;
import com.fenleria.wowapp.utils.HashKeyGenerator;
import com.fenleria.wowapp.utils.Logger;

import java.util.ArrayList;

import unnamed.DetailBackClickListener;
import unnamed.DetailImageButtonListener;
import unnamed.DetailInfoButtonListener;
import unnamed.DetailLocationListener;
import unnamed.DetailMapButtonListener;
import unnamed.DetailNextClickListener;
import unnamed.DetailPrevClickListener;
import unnamed.DetailShareClickListener;
import unnamed.GalleryItemClickListener;
import unnamed.HeaderImageLoadingListener;
import unnamed.HeaderImageProgressListener;
import unnamed.LandmarkMediaCallback;
import unnamed.LocationMediaCallback;

/**
 * Represent a detail activity for one specific landmark or location
 * Retrieve the landmark by its index which is passed to the activity
 * Retrieve the image gallery for the specific landmark from the DB and show these images
 * to the user by using the horizontal listview
 */
public class LandmarkDetailActivity extends SherlockFragmentActivity implements MapDialogListener, TimeTravelDialogListener {

	/*
	 * Locator class
	 */
	private LocationFinder locationFinder;
	/*
	 * This is the map dialog view
	 */
	private View mapDialogView;
	
	/*
	 * Current user location
	 */
	private Location currentLocation;
	
	/*
	 * Interface for handling user location updates for this class
	 */
	private LocationUpdateListener locationListener = new DetailLocationListener(this);
	
	/*
	 * The MapDialogHandler is responsible for handling the dialog
	 */
	private MapDialogHandler mapDialogHandler;
	
	/*
	 * To check whether the map dialog is visible or not
	 */
	private boolean mapDialogVisible;
	/*
	 *  Listview for image gallery
	 */
	private HListView galleryList;
	                     
	/*
	 * Adapter holds the image gallery data
	 */
	private GalleryPreviewListAdapter galleryAdapter;
	/**
	 * the infoDialog handler instance who controls the info dialog 
	 */
	private InfoDialogHandler infoDialogHandler;
	
	
	/**
     * The ExpandMenuDialogHandler is responsible for handling the MenuDialog view
     */
	private ExpandMenuDIalogHandler expandMenuHandler;
	
	/**
	 * The Time Travel Handler is responsible for Time Travel button
	 */
	private TimeTravelDialogHandler timeTravelHandler;
	
	/**
	 * Whether the map dialog is allowed to appear
	 */
	private boolean allowMapDialog = true;
	
	/**
	 * Landmark index 
	 */
	private int landmarkIndex;
	
	/**
	 * Location index as SubType
	 */
	private int subIndex;
	
	/**
	 * Whether is location mode is active
	 */
	private boolean locationMode;
	
	private DisplayImageOptions displayOptions;
	
	private ImageLoader imageLoader;
	
	/**
	 * Title of the current landmark
	 */
	public static String title;
	
	/**
	 * Dynamic header view 
	 */
	private View headerView;
	
	/**
	 * List of target locations
	 */
	private ArrayList<GPSLocationPoint> targetLocations;
	
	/**
	 * Time travel button
	 */
	private ImageButton timeTravelButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every step below runs inside one catch-all block, so a failure at any point leaves the
		// remaining fields null. Later callbacks then throw and are swallowed by their own catch
		// blocks.
		super.onCreate(savedInstanceState);
		
		try {
			// Disable location mode
			locationMode = false;
			
			// Get sub index if exist
			subIndex = getIntent().getIntExtra("subindex", -1);
			
			// Get main index of current landmark
			landmarkIndex = getIntent().getIntExtra("index", 0) + 1;
			
			// Enable location mode if sub index have a valid number
			if (subIndex != -1) locationMode = true;
			
			// Generate the hash key of the package
	        HashKeyGenerator.GetSHA(this, "com.fenleria.wowapp");
	        
			// Sets the layout file for this activity
			setContentView(R.layout.landmark_detail_layout);
			
			// The map dialog starts hidden, and its view is only inflated on first use in
			// setUpAndShowMapDialog.
			mapDialogVisible = false;
			// Create the location finder
			locationFinder = new LocationFinder(getApplicationContext(), locationListener);
			// Create the info dialog handler
	        infoDialogHandler = new InfoDialogHandler(getApplicationContext(), findViewById(R.id.parentRel), true);
	        // Initializes the menu dialog handler
	        expandMenuHandler = new ExpandMenuDIalogHandler(getApplicationContext(), findViewById(R.id.parentRel));
			// Call the initializer method
			initialize();
		} catch (Exception e) {
			// Ignored
		}
	}
	
	/////////////////////////////////////////////////////////////////
	// 			Catch Window Focus Changed 
	/////////////////////////////////////////////////////////////////
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Focus change is the first point where laid-out sizes are known, so positioning happens
		// here rather than in onCreate. timeTravelHandler is only assigned at the end of
		// initialize, so it may still be null here.
		try {
			// Every positioning should be happen when all ui components are initialized
			positionArrow();
			
			// Update position of menu dialog
			expandMenuHandler.setMenuPosition();
			
			// Update position of TimeTravel Dialog
			timeTravelHandler.setDialogPosition();
			
		} catch (Exception e) {
			// Ignored
		}
	}
	/////////////////////////////////////////////////////////////////
		
	@Override
	protected void onStart() {
		super.onStart();
		
		try {
			// Start the location finder
			locationFinder.onStart();
		} catch (Exception e) {
			// Ignored
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Logger.mActivity points at whichever activity is in the foreground. It is set on resume
		// and cleared on pause, so it never holds a paused activity.
		Logger.mActivity = this;
		try {
			// Resume the location finder
			locationFinder.onResume();
		} catch (Exception e) {
			// Ignored
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		Logger.mActivity = null;
		try {
			// Pause the location finder
			locationFinder.onPause();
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
	
	public void setUpAndShowMapDialog() {
		try {
			// The stub is inflated only once. After that, mapDialogView is non-null and later
			// calls just show the existing view again.
			if (mapDialogView == null) {
				// First inflate the stub view
				ViewStub mapDialogStub = (ViewStub) findViewById(R.id.mapDialogStub);
				// Get the map dialog view
				mapDialogView = mapDialogStub.inflate().findViewById(R.id.map_dialog);
				// Create the map dialog handler
				mapDialogHandler = new MapDialogHandler(getApplicationContext(), getFragmentManager(), this);
				// Call initializer method of the handler
				mapDialogHandler.dialogInitializer(mapDialogView);
				// The view is kept hidden until it has its state, then made visible by the check
				// below.
				mapDialogView.setVisibility(View.GONE);
				
				// Replay the location and targets received before the dialog existed, because the
				// handler missed those updates.
				if (currentLocation != null)
					mapDialogHandler.locationUpdated(currentLocation);
				
				if (targetLocations != null) {
					mapDialogHandler.updateTargetLocations(targetLocations);
				}
			}
			
			// mapDialogVisible is cleared only through onMapDialogClosed, so the handler must
			// report every close. Otherwise the dialog can never be reopened.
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
	
	/**
	 * Instantiate ui components and variables to initialize
	 */
	private void initialize(){
		// Image loader setup must come before setupListViewAdapter and loadHeaderImage, which both
		// use imageLoader and displayOptions.
		try {
			// Display options sets for image loader configuration
			displayOptions =
		        new DisplayImageOptions.Builder()
		        .showImageOnLoading(R.drawable.load_image)
		        .showImageForEmptyUri(R.drawable.no_image)
		        .showImageOnFail(R.drawable.error)
		        .cacheInMemory(true)
		        .cacheOnDisk(true)
		        .considerExifParams(true)
		        .bitmapConfig(Bitmap.Config.RGB_565)
		        .build();
			
			// Create default configuration for Image loader
			ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
			// The API server's media come over HTTPS with the app's own certificate
			config.imageDownloader(new SecureImageDownloader(this, 60000, 2 * 60000));
			// This builds a default configuration and throws it away; only config.build() below is
			// passed to init.
			ImageLoaderConfiguration.createDefault(getBaseContext());
			// Build the configuration
		    ImageLoaderConfiguration imageConfig = config.build();
		    // Initialize Image loader
		    imageLoader = ImageLoader.getInstance();
		    // Init image loader configuration
		    imageLoader.init(imageConfig);
		    
		    // Assign header view ref. to initialize it with top view
		    headerView = findViewById(R.id.headerViewStub).findViewById(R.id.mainheader);
		    
			// Gets the listview of image gallery from the xml file
			galleryList = (HListView) findViewById(R.id.headerViewStub).findViewById(R.id.galleryList);
		    
			// Time Travel button
			timeTravelButton = (ImageButton) findViewById(R.id.headerViewStub).findViewById(R.id.image_map_button);
			
			// Check whether we are in location mode
			if (!locationMode) {
				// Fill data to GetLandmarkMedia api call
				GetLandmarkMedia.landmark_id = landmarkIndex;
				// Initiate landmark media api call to retrieve media of specific landmark
				APICallHandler.getInstance(GetLandmarkMedia.class).callAPI(new LandmarkMediaCallback(LandmarkDetailActivity.this),null);
			} else {
				// Fill data to GetLocationMedia api call
				GetLocationMedia.location_id = subIndex;
				// Initiate location media api call to retrieve media of specific location
				APICallHandler.getInstance(GetLocationMedia.class).callAPI(new LocationMediaCallback(LandmarkDetailActivity.this),null);
			}
			
			// Sets the adapter for the listview gallery
			setupListViewAdapter();
			
			// Views are looked up under headerViewStub, so that layout must already be part of the
			// content view.
			findViewById(R.id.headerViewStub).findViewById(R.id.prev_btn).setOnClickListener(new DetailPrevClickListener(this));
			findViewById(R.id.headerViewStub).findViewById(R.id.next_btn).setOnClickListener(new DetailNextClickListener(this));
			
			// Set click lister on gallery list listview
			galleryList.setOnItemClickListener(new GalleryItemClickListener(LandmarkDetailActivity.this));
			
			// Sets the on click listener for the back button
			findViewById(R.id.backButton).setOnClickListener(new DetailBackClickListener(this));
		    // Sets the on click listener for the share button
		    findViewById(R.id.shareButton).setOnClickListener(new DetailShareClickListener(this));
		    
		    // Sets the on click listener for the info button
		    findViewById(R.id.infoDialogButton).setOnClickListener(new DetailInfoButtonListener(this));
		    // Sets the on click listener for the map button
		    findViewById(R.id.mapButton).setOnClickListener(new DetailMapButtonListener(this));
		    
		    // Sets the on click listener for the time travel button
		    timeTravelButton.setOnClickListener(new DetailImageButtonListener(LandmarkDetailActivity.this));
		    
		    // The time travel handler gets landmarkIndex when not in location mode and subIndex
		    // when in location mode. The boolean argument tells it which kind of index it
		    // received.
		    if (!locationMode) {
		    	// Get instance of the database helper
			    DatabaseHelper mDatabase = DatabaseHelper.getInstance(ApplicationWOW.getAppContext());
			    // Get title string of the landmark
			    title = mDatabase.getLandmarkTitle(landmarkIndex);
			    // Sets the title for the expand menu
			    expandMenuHandler.setTitle(title);
			    // Sets the landmark title on top.
			    ((TextView) findViewById(R.id.title)).setText(title);
			    // Close connection to the database
			    mDatabase.closeConnecion();
			    
			    // landmarkIndex is the intent's "index" extra plus one. For example, index 0 gives
			    // landmark 1.
			    timeTravelHandler = new TimeTravelDialogHandler(getApplicationContext(), findViewById(R.id.parentRel),timeTravelButton, landmarkIndex, false, this, LandmarkDetailActivity.this);
		    } else {
		    	// Get instance of the database helper
		    	DatabaseHelper mDatabase = DatabaseHelper.getInstance(ApplicationWOW.getAppContext());
		    	// Get title string of the location, which share and check-in read
		    	title = mDatabase.getLocationTitle(subIndex);
		    	// Sets the title for the expand menu
		    	expandMenuHandler.setTitle(title);
		    	// Sets the location title on top.
		    	((TextView) findViewById(R.id.title)).setText(title);
		    	// Close connection to the database
		    	mDatabase.closeConnecion();
		    	
		    	timeTravelHandler = new TimeTravelDialogHandler(getApplicationContext(), findViewById(R.id.parentRel),timeTravelButton, subIndex, true, this, LandmarkDetailActivity.this);
		    }
		    
		} catch (Exception e) {
			// Ignored
		}
	}
	
	/**
	 * This method sets the necessary data for the adapter
	 */
	public void setupListViewAdapter(){
		// Gets the instance of the database helper
		DatabaseHelper mDatabase = DatabaseHelper.getInstance(ApplicationWOW.getAppContext());
		
		// Create the images array
		ArrayList<MediaElement> images = new ArrayList<MediaElement>();

		// In location mode the gallery comes from subIndex, and landmarkIndex is ignored. images
		// is replaced by whatever the database returns, so a null result would fail in
		// loadFirstPhoto.
		if (!locationMode) {
			// Gets all the gallery items from the database by the landmark index
			images = mDatabase.getGalleryItemsByLandmark(landmarkIndex);
		} else {
			// Gets all the gallery items from the database by the location index
			images = mDatabase.getGalleryItemsByLocation(subIndex);
		}
		
		// Closes the connection to the database
		mDatabase.closeConnecion();
		
		// Load the first photo to display it at staring
		loadFirstPhoto(images);
		
		// Sets the adapter with the gallery list
		galleryAdapter = new GalleryPreviewListAdapter(this,	R.layout.image_preview_row_layout, android.R.id.text1, images,
				imageLoader, displayOptions);
		// Sets the list view adapters (single choice mode)
		galleryList.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
		galleryList.setHeaderDividersEnabled(true);
		galleryList.setFooterDividersEnabled(true);
		galleryList.setAdapter(galleryAdapter);
	}

	@Override
	public void timeTravelItemSelected(int historical_id) {
		// The "type" extra sends back the original zero-based index by undoing the plus one from
		// onCreate. For example, landmark 3 is sent as 2.
		try {
			// Create intent for opening new full screen gallery activity
			Intent galleryIntent = new Intent(getApplicationContext(), LandmarkTimeTravelGalleryActivity.class);
			
			// Create a bundle instance
			Bundle bundle = new Bundle();
			
			// Put first landmark index to the bundle
			bundle.putInt("type", (landmarkIndex - 1));
			
			// In case of location mode
			if (locationMode) bundle.putInt("subtype", subIndex);
			
			// Fill bundle with current itemIndex
			bundle.putInt("index", historical_id);
			
			// Included the index to the intent
			galleryIntent.putExtras(bundle);
			
			// Opens the full screen gallery activity
			startActivity(galleryIntent);
			
		} catch (Exception e) {
			// Ignored
		}
	}
	
	/**
	 * This method load the first photo from the collection into the view
	 * @param mediaElements the media elements of the gallery
	 */
	private void loadFirstPhoto(ArrayList<MediaElement> mediaElements) {
		// An empty list leaves the header image untouched. A list with no usable URL still calls
		// loadHeaderImage with an empty string.
		if (!mediaElements.isEmpty()) {
			loadHeaderImage(findFirstPhotoUrl(mediaElements));
		}
	}
	
	/**
	 * Find url of first photo in the list
	 * @param mElements the media elements to search
	 * @return the first non-empty photo url, or an empty string
	 */
	private String findFirstPhotoUrl(ArrayList<MediaElement> mElements) {
		// This stays empty when no element has a non-empty photo URL.
		String url = "";
		
		for (MediaElement media : mElements) {
			// Both null and zero-length URLs are skipped, and the first usable one wins.
			if (media.getPhotoUrl() != null && media.getPhotoUrl().length() > 0) {
				url = media.getPhotoUrl();
				break;
			}
		}
		
		return url;
	}
	
	/**
	 * This method start loading process of header image
	 * @param URL the image path to load
	 */
	private void loadHeaderImage(String URL) {
		// Start the loading image process
        imageLoader.displayImage(SecureImageDownloader.updateImagePath(URL), (ImageView)findViewById(R.id.headerImage), displayOptions,
        		new HeaderImageLoadingListener(this), new HeaderImageProgressListener(this));
	}
	
	/**
	 * This method positions the arrow on the detail view
	 */
	private void positionArrow() {
		// This depends on laid-out sizes, so it is only meaningful once layout has run. Before
		// that, widths and heights are 0.
		try {
			// Gets a reference to the image layout
			RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.galleryRowImage);
			
			// The arrow image
			ImageView arrow = (ImageView)findViewById(R.id.arrow);
			
			// The X position computed from the center of the image layout
			float arrow_x = imageLayout.getX() + (imageLayout.getWidth()) / 2 - 90;
			
			// The tittle view
			View titleLayout = findViewById(R.id.header_title_layout);
			
			// Add some offset to position him right under the titleLayout
			float arrow_y = titleLayout.getHeight() + imageLayout.getY();
			
			// Set the on screen position
			arrow.setX(arrow_x);
			// The final Y adds the image layout height on top of the title height and the image
			// top. For example, title 50, y 100 and height 300 give 450.
			arrow.setY(imageLayout.getHeight() + arrow_y);
			
			// Make the arrow visible
			arrow.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			// Ignored
		}
	}
	
	/**
	 * Get the simple name of specific class path
	 * @param mActivity the activity instance
	 * @param simpleName the dotted class path
	 * @return the last part of the class path
	 */
	public static String resolveSimpleName(LandmarkDetailActivity mActivity, String simpleName) {
		return mActivity.simpleNameOf(simpleName);
	}
	
	/**
	 * Split the full name of class by using a '.' and return last part of string
	 * @param simpleName the dotted class path
	 * @return the last part of the class path
	 */
	private String simpleNameOf(String simpleName) {
		// The argument is split on literal dots; a regex dot would need escaping. A name with no
		// dot returns itself, for example "a.b.C" gives "C" and "C" gives "C".
		String fullName [] = simpleName.split("\\.");
		
		return fullName[fullName.length-1];
	}
	
	/**
	 * These static accessors let helper classes outside this file read and change the activity's
	 * private state.
	 */
	public static boolean isMapDialogVisible(LandmarkDetailActivity mActivity) {
		return mActivity.mapDialogVisible;
	}
	
	public static MapDialogHandler getMapDialogHandler(LandmarkDetailActivity mActivity) {
		return mActivity.mapDialogHandler;
	}
	
	public static void setAllowMapDialog(LandmarkDetailActivity mActivity, boolean allowMapDialog) {
		mActivity.allowMapDialog = allowMapDialog;
	}
	
	public static boolean isAllowMapDialog(LandmarkDetailActivity mActivity) {
		return mActivity.allowMapDialog;
	}
	
	public static void setTargetLocations(LandmarkDetailActivity mActivity, ArrayList<GPSLocationPoint> targets) {
		mActivity.targetLocations = targets;
	}
	
	public static ArrayList<GPSLocationPoint> getTargetLocations(LandmarkDetailActivity mActivity) {
		return mActivity.targetLocations;
	}
	
	public static int getLandmarkIndex(LandmarkDetailActivity mActivity) {
		return mActivity.landmarkIndex;
	}
	
	public static int getSubIndex(LandmarkDetailActivity mActivity) {
		return mActivity.subIndex;
	}
	
	public static void setCurrentLocation(LandmarkDetailActivity mActivity, Location currentLocation) {
		mActivity.currentLocation = currentLocation;
	}
	
	public static HListView getGalleryList(LandmarkDetailActivity mActivity) {
		return mActivity.galleryList;
	}
	
	public static InfoDialogHandler getInfoDialogHandler(LandmarkDetailActivity mActivity) {
		return mActivity.infoDialogHandler;
	}
	
	public static ExpandMenuDIalogHandler getExpandMenuHandler(LandmarkDetailActivity mActivity) {
		return mActivity.expandMenuHandler; 
	}
	
	public static TimeTravelDialogHandler getTimeTravelHandler(LandmarkDetailActivity mActivity) {
		return mActivity.timeTravelHandler;
	}
	
	public static boolean isLocationMode(LandmarkDetailActivity mActivity) {
		return mActivity.locationMode;
	}
	
	public static View getHeaderView(LandmarkDetailActivity mActivity) {
		return mActivity.headerView;
	}
	
	public static ImageButton getTimeTravelButton(LandmarkDetailActivity mActivity) {
		return mActivity.timeTravelButton;
	}
}
