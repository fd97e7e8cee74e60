/*
 * Shows a time-travel gallery for a landmark or one of its locations. initViews loads the gallery
 * items from GalleryDatabase, inserts a blank item at position 0, and reads the header title from
 * DatabaseHelper. It then binds the items to a hidden horizontal list whose adapter reports
 * selections back through itemSelected. The heading shows the timeline value of the item at the
 * starting index, and a runnable is posted 100 ms after setup. performGallaeryOperation loads an
 * item's asset path into the main image view, and the public static accessors expose the
 * activity's state to the listener objects built with it.
 */
package com.fenleria.wowapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.adapter.TimeTravelListAdapter;
import com.fenleria.wowapp.adapter.TimeTravelListListener;
import com.fenleria.wowapp.application.ApplicationWOW;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.gallery.GalleryDatabase;
import com.fenleria.wowapp.gallery.GalleryItem;
import com.fenleria.wowapp.horizontallistview.widget.HListView;
import com.fenleria.wowapp.utils.Logger;

import java.util.ArrayList;

import unnamed.TimeTravelItemClickListener;
import unnamed.CaptureClickListener;
import unnamed.BackClickListener;
import unnamed.TimeTravelControlClickListener;
import unnamed.TimeTravelDelayedStartRunnable;
import unnamed.TimeTravelImageLoadListener;
import unnamed.TimeTravelImageProgressListener;
import unnamed.TimeTravelShareClickListener;

/**
 * Implements TimeTravelListListener because the adapter is constructed with this activity as its
 * listener.
 */
public class LandmarkTimeTravelGalleryActivity extends SherlockActivity implements TimeTravelListListener {


    // ----------------- UI elements
    private ImageView photoView;

    private HListView galleryList;

    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    // ----------------- State params
    private int index;
    private boolean hasLocation;
    private int locationId;
    private int landmarkId;

    // ----------------- Data
    private TimeTravelListAdapter timeTravelAdapter;
    private ArrayList<GalleryItem> items;
    private View selectedView;
    /**
     * Starts at -1 before any position has been stored through setSelectedPosition.
     */
    private int selectedPosition = -1;

    private long lastTapTime;

    private float touchStartX;
    private float touchStartY;
    private TextView titleView;
    private ImageButton shareButton;
    /**
     * Set in initViews to the landmark or location title and read back through getTitleText.
     */
    private String title;
    /**
     * Starts as the timeline value of the item at the starting index; listeners can change it with
     * setTimeLine.
     */
    private int timeLine;
    private Bitmap previewBitmap;

    // ----------------- Accessors used by the listener classes
    public static void setLastTapTime(LandmarkTimeTravelGalleryActivity activity, long lastTapTime) {
        activity.lastTapTime = lastTapTime;
    }

    public static long getLastTapTime(LandmarkTimeTravelGalleryActivity activity) {
        return activity.lastTapTime;
    }

    public static void setTouchStartX(LandmarkTimeTravelGalleryActivity activity, float touchStartX) {
        activity.touchStartX = touchStartX;
    }

    public static float getTouchStartX(LandmarkTimeTravelGalleryActivity activity) {
        return activity.touchStartX;
    }

    public static void setTouchStartY(LandmarkTimeTravelGalleryActivity activity, float touchStartY) {
        activity.touchStartY = touchStartY;
    }

    public static float getTouchStartY(LandmarkTimeTravelGalleryActivity activity) {
        return activity.touchStartY;
    }

    public static HListView getGalleryList(LandmarkTimeTravelGalleryActivity activity) {
        return activity.galleryList;
    }

    public static TimeTravelListAdapter getTimeTravelAdapter(LandmarkTimeTravelGalleryActivity activity) {
        return activity.timeTravelAdapter;
    }

    public static ImageView getPhotoView(LandmarkTimeTravelGalleryActivity activity) {
        return activity.photoView;
    }

    public static void setIndex(LandmarkTimeTravelGalleryActivity activity, int index) {
        activity.index = index;
    }

    public static int getIndex(LandmarkTimeTravelGalleryActivity activity) {
        return activity.index;
    }

    public static ArrayList<GalleryItem> getItems(LandmarkTimeTravelGalleryActivity activity) {
        return activity.items;
    }

    public static void setSelectedView(LandmarkTimeTravelGalleryActivity activity, View selectedView) {
        activity.selectedView = selectedView;
    }

    public static View getSelectedView(LandmarkTimeTravelGalleryActivity activity) {
        return activity.selectedView;
    }

    public static int getSelectedPosition(LandmarkTimeTravelGalleryActivity activity) {
        return activity.selectedPosition;
    }

    public static void setSelectedPosition(LandmarkTimeTravelGalleryActivity activity, int selectedPosition) {
        activity.selectedPosition = selectedPosition;
    }

    public static void setPreviewBitmap(LandmarkTimeTravelGalleryActivity activity, Bitmap previewBitmap) {
        activity.previewBitmap = previewBitmap;
    }

    public static Bitmap getPreviewBitmap(LandmarkTimeTravelGalleryActivity activity) {
        return activity.previewBitmap;
    }

    public static TextView getTitleView(LandmarkTimeTravelGalleryActivity activity) {
        return activity.titleView;
    }

    public static String getTitleText(LandmarkTimeTravelGalleryActivity activity) {
        return activity.title;
    }

    public static void setTimeLine(LandmarkTimeTravelGalleryActivity activity, int timeLine) {
        activity.timeLine = timeLine;
    }

    public static int getTimeLine(LandmarkTimeTravelGalleryActivity activity) {
        return activity.timeLine;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.time_travel_layout);

            // ----------------- get extras
            Intent extras = getIntent();
            // Defaults to 0, which after the insertion in initViews is the blank first item.
            index = extras.getIntExtra("index", 0);
            hasLocation = false;
            locationId = extras.getIntExtra("subtype", -1);
            // The "type" extra is shifted by one, for example type 4 gives landmark 5; a missing
            // extra gives 1.
            landmarkId = extras.getIntExtra("type", 0) + 1;

            // Any value other than -1, including 0, selects the location queries.
            if (locationId != -1) {
                hasLocation = true;
            }

            shareButton = (ImageButton) this.findViewById(R.id.shareBtn);

            initViews();
        } catch (Exception e) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            Logger.mActivity = this;
        } catch (Exception e) {

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            Logger.mActivity = null;
        } catch (Exception e) {

        }
    }


    /**
     * Set the views in the layout. Values and listeners are getting initialized.
     */
    private void initViews() {
        try {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.rounded_frame)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();


            // Uses the library's default configuration, with no custom downloader or timeouts.
            // init configures the process-wide loader singleton.
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this.getBaseContext());

            imageLoader = ImageLoader.getInstance();

            imageLoader.init(configuration);

            photoView = (ImageView) findViewById(R.id.photo);

            galleryList = (HListView) findViewById(R.id.timetravel).findViewById(R.id.timetravel_listview);
            // The list starts as GONE; nothing in this class makes it visible.
            galleryList.setVisibility(View.GONE);

            if (hasLocation) {
                items = GalleryDatabase.getGallerySubTypeTimeTravelItem(locationId);
                // Inserting a blank item at 0 shifts each database item one place right, so list
                // position n holds database item n - 1, and the "index" extra refers to the
                // shifted positions.
                items.add(0, new GalleryItem());
            } else {
                items = GalleryDatabase.getGalleryTimeTravelItem(landmarkId);
                items.add(0, new GalleryItem());

            }

            DatabaseHelper dataHelper = DatabaseHelper.getInstance(ApplicationWOW.getAppContext());

            if (!hasLocation) {
                // Injecting text view value
                title = dataHelper.getLandmarkTitle(landmarkId);

                TextView txt = (TextView) findViewById(R.id.gallery_text_view);

                txt.setText(title);
                dataHelper.closeConnecion();
            } else {
                // Injecting text view value
                title = dataHelper.getLocationTitle(locationId);

                TextView txt = (TextView) findViewById(R.id.gallery_text_view);
                txt.setText(title);
                dataHelper.closeConnecion();
            }

            // Each branch above already closes the helper; it is closed once more here.
            dataHelper.closeConnecion();

            // The adapter receives this activity both as its context and as the listener that gets
            // itemSelected calls.
            timeTravelAdapter = new TimeTravelListAdapter(this, items, index, this);
            titleView = (TextView) findViewById(R.id.time_totale_view);
            // index must be a valid position in items; otherwise get throws, and the catch below
            // skips the remaining setup, including the click listeners and the delayed start.
            titleView.setText("Take a photo in \n" + items.get(index).getTimeLine() + "s");

            timeLine = items.get(index).getTimeLine();

            galleryList.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
            galleryList.setAdapter(timeTravelAdapter);

            galleryList.setOnItemClickListener(new TimeTravelItemClickListener(this));
            View captureView = this.findViewById(R.id.time_share_btn);

            captureView.setOnClickListener(new CaptureClickListener(this));
            View backBtn = this.findViewById(R.id.time_backBtnLayout);

            backBtn.setOnClickListener(new BackClickListener(this));

            View touchLayoutIncluder = this.findViewById(R.id.touch_time_layout_includer);

            View controlButton = touchLayoutIncluder.findViewById(R.id.touch_control_button);

            controlButton.setOnClickListener(new TimeTravelControlClickListener(this));

            scheduleDelayedStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers the view of the selected list item.
     *
     * @param view  The view of the selected item.
     * @param index The position of the selected item.
     */
    @Override
    public void itemSelected(View view, int index) {
        // Only the view is stored; the index argument is ignored, and selectedPosition changes
        // only through setSelectedPosition.
        selectedView = view;
    }

    /**
     * Posts the delayed start runnable 100 ms after the views are set up.
     */
    private void scheduleDelayedStart() {
        final Handler handler = new Handler();
        // Handler bound to the calling thread's Looper; the runnable fires after 100 ms, once
        // every listener is attached.
        handler.postDelayed(new TimeTravelDelayedStartRunnable(this), 100);
    }

    /**
     * Shows the image of the gallery item at the given position.
     *
     * @param position The index of the gallery item to show.
     */
    public void performGallaeryOperation(final int position) {
        // Positions outside the list are ignored, so nothing is shown for them.
        if (position >= 0 && position < items.size()) {
            GalleryItem item = items.get(position);
            showImage(item.getAssetPath());
        }
    }


    private void showImage(String path) {
        // The asset path goes to the loader unchanged, so it must already be a URI form the loader
        // accepts.
        imageLoader.displayImage(path, photoView, displayOptions, new TimeTravelImageLoadListener(this), new TimeTravelImageProgressListener(this));

    }


    /********************************** MEDIA HELPER FUNCTIONS && LISTENERS *********************************************/

    /**
     * Distance between two points, converted from pixels to dp.
     */
    public static float distanceInDp(float currentX, float currentY, float prevX, float prevY, Activity context) {
        // Euclidean pixel distance divided by screen density; for example, (30, 40) against (0, 0)
        // is 50 px, or 25 dp at density 2.0.
        return distancePx(currentX, currentY, prevX, prevY, context);
    }

    private static float distancePx(float currentX, float currentY, float prevX, float prevY, Activity context) {
        float x2diff = (currentX - prevX);
        x2diff *= x2diff;
        float y2diff = (currentY - prevY);
        y2diff *= y2diff;
        return pxToDp((float) Math.sqrt(x2diff + y2diff), context);
    }

    private static float pxToDp(float px, Activity context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return px / scale;
    }

    public static String lastSegmentOf(LandmarkTimeTravelGalleryActivity activity, String source) {
        return activity.lastSegment(source);
    }

    private String lastSegment(String source) {
        // Keeps the text after the last dot: "photo.large.jpg" gives "jpg"; a string with no dot
        // is returned whole.
        String[] parts = source.split("\\.");

        return parts[parts.length - 1];
    }

    @SuppressLint("SdCardPath")
    public void setShareImage(Bitmap srcBitmap, Activity activity, String filePath, String caption) {
        // Each call replaces the previous share listener, so the share button always uses the
        // image, path and caption passed last.
        shareButton.setOnClickListener(new TimeTravelShareClickListener(this, filePath, srcBitmap, caption, activity));
    }

}
