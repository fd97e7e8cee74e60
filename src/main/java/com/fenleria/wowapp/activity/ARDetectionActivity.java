/*
 * Runs an augmented-reality camera screen. onCreate starts a Vuforia session, shows a black
 * overlay with a loading indicator and a hidden gallery, and queues a delayed init runnable. The
 * session calls back into the SampleApplicationControl methods here to init, load, start, stop,
 * unload and deinit the image tracker. It reports through onInitARDone, where the GL view and
 * renderer are built with the three teapot textures and the camera starts. The dataSet field is
 * shared by the load, unload and reload paths; unloading an active one nulls it, so the next load
 * creates a fresh one.
 */
package com.fenleria.wowapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.adapter.DetectableListAdapter;
import com.fenleria.wowapp.gallery.DetectionDatabase;
import com.fenleria.wowapp.horizontallistview.widget.HListView;
import com.fenleria.wowapp.imageloader.SecureImageDownloader;
import com.fenleria.wowapp.vuforia.SampleApplicationControl;
import com.fenleria.wowapp.vuforia.SampleApplicationException;
import com.fenleria.wowapp.vuforia.SampleApplicationSession;
import com.fenleria.wowapp.vuforia.targets.ImageTargetRenderer;
import com.fenleria.wowapp.vuforia.targets.ImageTargetRendererCallback;
import com.fenleria.wowapp.vuforia.utils.LoadingDialogHandler;
import com.fenleria.wowapp.vuforia.utils.SampleApplicationGLView;
import com.fenleria.wowapp.vuforia.utils.Texture;
import com.qualcomm.vuforia.CameraDevice;
import com.qualcomm.vuforia.DataSet;
import com.qualcomm.vuforia.ImageTracker;
import com.qualcomm.vuforia.State;
import com.qualcomm.vuforia.Trackable;
import com.qualcomm.vuforia.Tracker;
import com.qualcomm.vuforia.TrackerManager;
import com.qualcomm.vuforia.Vuforia;

import java.util.ArrayList;
import java.util.Vector;

import unnamed.ARGestureListener;
import unnamed.GalleryItemClickListener;
import unnamed.ScheduledInitRunnable;

/**
 * The AR Detection activity, which displays and handles the detection with Vuforia.
 * There is also an OpenGL texture rendering used for the teapots.
 *
 */
public class ARDetectionActivity extends Activity implements SampleApplicationControl, ImageTargetRendererCallback {
    /**
     * Reached through ImageTargetRendererCallback; it does nothing in this class.
     */
    @Override
    public void onDetected() {

    }

    /**
     * Ends the activity when exploration is reported; any exception thrown by finish is swallowed.
     */
    @Override
    public void onExplored() {
        try {
            finish();
        } catch (Exception e) {

        }
    }

    /**
     * Application session to manage the application, based on Vuforia's application session.
     */
    private SampleApplicationSession vuforiaSession;

    /**
     * Inflated from camera_overlay in initLayout; it holds the loading indicator and the gallery,
     * and it is brought above the GL view once AR is up.
     */
    private RelativeLayout overlayLayout;
    /**
     * Index into datasetPaths of the dataset that doLoadTrackersData loads; it stays 0 in this
     * class, so the single entry WOW.xml is used.
     */
    private int currentDatasetIndex = 0;

    /**
     * Looked up inside the overlay's gallery container and set to GONE by initLayout.
     */
    private HListView galleryView;
    // The dataset with the trackables we want to load
    private DataSet dataSet;
    /**
     * Backed by DetectionDatabase.detectingItems; gallery clicks reach it through
     * performGallaeryOperation.
     */
    private DetectableListAdapter galleryAdapter;

    /**
     * Static accessor that gives helper classes outside this activity the private gallery view.
     */
    public static HListView getGalleryView(ARDetectionActivity activity) {
        return activity.galleryView;
    }

    // Our OpenGL view:
    private SampleApplicationGLView glView;

    // Our renderer:
    private ImageTargetRenderer renderer;

    /**
     * Built in onCreate with an ARGestureListener, and fed every touch by onTouchEvent.
     */
    private GestureDetector gestureDetector;

    // The textures we will use for rendering:
    private Vector<Texture> textures;

    /**
     * onPause casts this to a Switch on API 17 and later and to a CheckBox below that, so it must
     * hold the widget matching the running API level.
     */
    private View trackingToggle;
    /**
     * Dataset paths that doLoadTrackersData loads with STORAGE_APPRESOURCE, selected by
     * currentDatasetIndex.
     */
    private ArrayList<String> datasetPaths = new ArrayList<>();

    /**
     * Requests a one-time reload of the dataset in onQCARUpdate, which clears the flag before
     * acting on it.
     */
    private boolean reloadPending = false;

    /**
     * Checked in onPause to decide whether the toggle widget is reset to unchecked.
     */
    private boolean extendedTrackingToggled = false;
    /**
     * Read through isExtendedTrackingActive while trackables load; when true, each trackable
     * starts extended tracking.
     */
    private boolean extendedTracking = false;

    /**
     * Its container view is assigned in initLayout before the first message is sent to it.
     */
    public LoadingDialogHandler loadingDialogHandler = new LoadingDialogHandler(this);

    /**
     * Passed to the gallery adapter: stub, empty and error drawables, memory and disk caching,
     * EXIF-aware decoding and RGB_565 bitmaps.
     */
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    /**
     * True when the device model starts with "droid", compared in lower case; onResume then
     * requests portrait and then landscape.
     */
    boolean droidDevice = false;

    @Override
    @SuppressLint("DefaultLocale")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session must exist before initAR and before any lifecycle method forwards to it.
        vuforiaSession = new SampleApplicationSession(this);
        initLayout();
        // Added before initAR so the path is in place when the session asks doLoadTrackersData to
        // load it.
        datasetPaths.add("WOW.xml");

        // Starts Vuforia init in landscape; the outcome comes back through onInitARDone.
        vuforiaSession.initAR(this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        gestureDetector = new GestureDetector(this, new ARGestureListener(this, null));


        textures = new Vector<>();
        // Fills the Vector that initGLView later hands to the renderer.
        loadTextures();

        droidDevice = Build.MODEL.toLowerCase().startsWith("droid");
    }

    // Load the textures we need for rendering.
    private void loadTextures() {
        // Added in this fixed order, so the renderer sees brass at index 0, blue at 1 and red at
        // 2.
        textures.add(Texture.loadTextureFromApk("TextureTeapotBrass.png", getAssets()));
        textures.add(Texture.loadTextureFromApk("TextureTeapotBlue.png", getAssets()));
        textures.add(Texture.loadTextureFromApk("TextureTeapotRed.png", getAssets()));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Vuforia-specific resume operation
        if (droidDevice) {
            // On these devices each resume requests portrait first and then switches the request
            // back to landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        try {
            // A failed resume is ignored, so the GL view below is still shown and resumed.
            vuforiaSession.resumeAR();
        } catch (SampleApplicationException ignored) {
        }
        // glView is null until onInitARDone succeeds, so a resume before that skips this step.
        if (glView != null) {
            glView.setVisibility(View.VISIBLE);
            glView.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        vuforiaSession.onConfigurationChanged();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        super.onPause();
        if (glView != null) {
            glView.setVisibility(View.INVISIBLE);
            glView.onPause();
        }

        if (trackingToggle != null) {
            // The widget is reset only when extendedTrackingToggled is set.
            if (extendedTrackingToggled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    ((Switch) trackingToggle).setChecked(false);
                }
                else {
                    ((CheckBox) trackingToggle).setChecked(false);
                }
            }
        }
        try {
            // Vuforia-specific pause operation
            vuforiaSession.pauseAR();
        } catch (SampleApplicationException ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Errors from stopping the session are ignored, so the textures are released
            // regardless.
            vuforiaSession.stopAR();
        } catch (SampleApplicationException ignored) {
        }
        // Unload texture:
        textures.clear();
        textures = null;

        // Only asks the VM to collect the released texture data; it does not force a collection.
        System.gc();
    }

    private void initGLView() {
        // When Vuforia needs an alpha channel, the GL view is made translucent.
        boolean translucent = Vuforia.requiresAlpha();
        glView = new SampleApplicationGLView(this);
        glView.init(translucent, 16, 0);
        // The renderer gets the session and this activity as its ImageTargetRendererCallback.
        renderer = new ImageTargetRenderer(this, vuforiaSession, this);
        renderer.setTextures(textures);
        glView.setRenderer(renderer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns the detector's result, so a touch counts as handled only when the gesture
        // listener consumes it.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Creates the loading screen shown while the Vuforia stuff is loading.
     */
    @SuppressLint("InflateParams")
    private void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; addContentView below supplies full-screen layout params.
        overlayLayout = (RelativeLayout) inflater.inflate(R.layout.camera_overlay, null, false);
        overlayLayout.setVisibility(View.VISIBLE);
        overlayLayout.setBackgroundColor(Color.BLACK);

        // Must be set before the SHOW message is sent, so the handler has a view to show.
        loadingDialogHandler.mLoadingDialogContainer = overlayLayout.findViewById(R.id.loading_indicator);
        loadingDialogHandler.sendEmptyMessage(LoadingDialogHandler.SHOW_LOADING_DIALOG);

        addContentView(overlayLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Image fetches go through SecureImageDownloader, built with the two values passed here.
        ImageLoaderConfiguration.Builder loaderBuilder = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new SecureImageDownloader(this, 60000, 2 * 60000));
        ImageLoaderConfiguration.createDefault(getBaseContext());
        ImageLoaderConfiguration loaderConfig = loaderBuilder.build();
        // ImageLoader is a process-wide singleton that init configures with loaderConfig.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(loaderConfig);

        // The horizontal list is looked up inside the gallery container, so both ids must exist in
        // camera_overlay.
        galleryView = (HListView) overlayLayout.findViewById(R.id.gallery).findViewById(R.id.horizontalGallery2);
        galleryView.setVisibility(View.GONE);
        // Reads items from the shared DetectionDatabase.detectingItems list and shows their images
        // with the loader and options set just above.
        galleryAdapter = new DetectableListAdapter(this, R.layout.gallery_item, DetectionDatabase.detectingItems, 0, imageLoader,
                displayOptions);
        // Single choice, so at most one gallery item is checked at a time.
        galleryView.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
        galleryView.setHeaderDividersEnabled(true);
        galleryView.setFooterDividersEnabled(true);
        galleryView.setAdapter(galleryAdapter);
        galleryView.setOnItemClickListener(new GalleryItemClickListener(this));

        scheduleInit();
    }

    private void scheduleInit() {
        // The Handler is bound to the creating thread's looper, and ScheduledInitRunnable runs
        // after 250 ms.
        new Handler().postDelayed(new ScheduledInitRunnable(this), 250);
    }

    /**
     * Forwards a clicked gallery position to the adapter.
     */
    public void performGallaeryOperation(int position) {
        galleryAdapter.onClicked(position);
    }

    @Override
    public boolean doLoadTrackersData() {
        // Steps run in order and return false at the first failure: find the image tracker, create
        // dataSet if it is absent, load the current path, activate it, then label each trackable.
        TrackerManager tManager = TrackerManager.getInstance();
        ImageTracker imageTracker = (ImageTracker) tManager.getTracker(ImageTracker.getClassType());
        if (imageTracker == null) {
            return false;
        }

        // A dataSet kept from an earlier call is reused; once doUnloadTrackersData has nulled it,
        // a new one is created here.
        if (dataSet == null) {
            dataSet = imageTracker.createDataSet();
        }

        if (dataSet == null) { // Check once more.
            return false;
        }

        if (!dataSet.load(datasetPaths.get(currentDatasetIndex), DataSet.STORAGE_APPRESOURCE)) {
            return false;
        }

        if (!imageTracker.activateDataSet(dataSet)) {
            return false;
        }

        int numTrackables = dataSet.getNumTrackables();
        for (int count = 0; count < numTrackables; count++) {
            Trackable trackable = dataSet.getTrackable(count);
            // Extended tracking starts for a trackable only if the flag is true at load time.
            if (isExtendedTrackingActive()) {
                trackable.startExtendedTracking();
            }

            // For example, a trackable named X gets the user data "Current Dataset : X".
            String name = "Current Dataset : " + trackable.getName();
            trackable.setUserData(name);
        }

        return true;
    }

    @Override
    public boolean doUnloadTrackersData() {
        // Indicate if the trackers were unloaded correctly
        boolean result = true;

        TrackerManager trackerManager = TrackerManager.getInstance();
        ImageTracker imageTracker = (ImageTracker) trackerManager.getTracker(ImageTracker.getClassType());
        if (imageTracker == null) {
            return false;
        }

        // Only an active dataSet is touched; an inactive or null one is left alone and the result
        // stays true.
        if (dataSet != null && dataSet.isActive()) {
            // If this is the tracker's active dataset and deactivation fails, destroy is skipped
            // and the result is false; otherwise destroyDataSet runs, and its failure also gives
            // false.
            if (imageTracker.getActiveDataSet().equals(dataSet) && !imageTracker.deactivateDataSet(dataSet)) {

                result = false;
            } else if (!imageTracker.destroyDataSet(dataSet)) {

                result = false;
            }

            // Cleared even when a step failed, so the next load creates a new dataSet.
            dataSet = null;
        }

        return result;
    }

    @Override
    public void onInitARDone(SampleApplicationException e) {
        if (e == null) {
            // The GL view and renderer are made only after init succeeds; the GL view is then
            // added, and the overlay is brought back in front of it.
            initGLView();
            renderer.mIsActive = true;
            addContentView(glView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlayLayout.bringToFront();
            overlayLayout.setBackgroundColor(Color.TRANSPARENT);

            try {
                // 0: default camera
                vuforiaSession.startAR(0);
            } catch (SampleApplicationException cameraError) {
                // Without its camera the AR screen would stay blank: it ends, as a failed init does.
                Toast.makeText(this, cameraError.getMessage(), Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            // 2: continuous auto focus
            CameraDevice.getInstance().setFocusMode(2);
        } else {
            // An init error closes the activity without showing a message.
            finish();
        }
    }

    @Override
    public void onQCARUpdate(State state) {
        // The flag is cleared first, so each request triggers at most one reload.
        if (reloadPending) {
            reloadPending = false;

            TrackerManager trackerManager = TrackerManager.getInstance();
            ImageTracker trackers = (ImageTracker) trackerManager.getTracker(ImageTracker.getClassType());
            // The reload runs only when the tracker, dataSet and an active dataset all exist;
            // otherwise the request is dropped.
            if (trackers != null && dataSet != null && trackers.getActiveDataSet() != null) {
                // Unloading nulls an active dataSet, so the load that follows creates and
                // activates a fresh one.
                doUnloadTrackersData();
                doLoadTrackersData();
            }
        }
    }

    @Override
    public boolean doInitTrackers() {
        TrackerManager tManager = TrackerManager.getInstance();

        Tracker tracker = tManager.initTracker(ImageTracker.getClassType());
        // Success means only that the image tracker could be initialised.
        return tracker != null;
    }

    @Override
    public boolean doStartTrackers() {
        // Returns true even when no image tracker exists.
        Tracker tracker = TrackerManager.getInstance().getTracker(ImageTracker.getClassType());
        if (tracker != null) {
            tracker.start();
        }

        return true;
    }

    @Override
    public boolean doStopTrackers() {
        // Like doStartTrackers, it reports true whether or not a tracker was found.
        Tracker tracker = TrackerManager.getInstance().getTracker(ImageTracker.getClassType());
        if (tracker != null) {
            tracker.stop();
        }

        return true;
    }

    @Override
    public boolean doDeinitTrackers() {
        TrackerManager tManager = TrackerManager.getInstance();
        // The result of deinit is not checked, so this always reports success.
        tManager.deinitTracker(ImageTracker.getClassType());

        return true;
    }

    /**
     * Consulted by doLoadTrackersData for each trackable.
     */
    public boolean isExtendedTrackingActive() {
        return extendedTracking;
    }
}
