/*
 * Shows a photo gallery for either a landmark or one of its locations, chosen by the intent extras
 * read in onCreate. initViews configures the shared image loader, loads the media elements and
 * title from the database, binds a hidden horizontal list, and attaches listener objects that are
 * each constructed with this activity. The public static accessors expose the activity's private
 * fields to code outside the class. After setup, a runnable is posted 100 ms later.
 * performGallaeryOperation then shows a chosen element's photo and caption, and setShareImage
 * rebinds the share button to the image being shown.
 */
package com.fenleria.wowapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.adapter.GalleryListAdapter;
import com.fenleria.wowapp.application.ApplicationWOW;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.horizontallistview.widget.HListView;
import com.fenleria.wowapp.imageloader.SecureImageDownloader;
import com.fenleria.wowapp.retrofit.generated.MediaElement;
import com.fenleria.wowapp.utils.Logger;

import java.util.ArrayList;

import unnamed.HideGalleryClickListener;
import unnamed.ImageProgressListener;
import unnamed.DrawableLoadListener;
import unnamed.DrawableProgressListener;
import unnamed.ElementTouchListener;
import unnamed.ShareClickListener;
import unnamed.GalleryListItemClickListener;
import unnamed.PrevClickListener;
import unnamed.NextClickListener;
import unnamed.ActionClickListener;
import unnamed.ImageTouchListener;
import unnamed.ControlClickListener;
import unnamed.DelayedStartRunnable;
import unnamed.ImageLoadListener;
import unnamed.GalleryGestureListener;

public class LandmarkGalleryActivity extends Activity {

    /**
     * Has no click listener until setShareImage binds one.
     */
    private ImageButton shareButton;

    // ----------------- UI elements
    private TextView captionView;
    private ImageView photoView;

    private HListView galleryList;

    private ImageButton prevButton;
    private ImageButton nextButton;

    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    // ----------------- State params
    private int index;
    /**
     * True whenever a "subtype" extra other than -1 was given; it decides whether media and title
     * come from the location or the landmark queries.
     */
    private boolean hasLocation;
    private int locationId;
    private int landmarkId;

	// ----------------- Data
	private GalleryListAdapter galleryAdapter;
	/**
	 * Filled in setupListViewAdapter and handed to the adapter; performGallaeryOperation checks
	 * every index against its size.
	 */
	private ArrayList<MediaElement> mediaItems;
	private GestureDetector gestureDetector;
    private ImageView touchImageView;

    private long lastTapTime;

	private float touchStartX;
	private float touchStartY;

    // ----------------- Accessors used by the listener classes
    public static void setLastTapTime(LandmarkGalleryActivity activity, long lastTapTime) {
        activity.lastTapTime = lastTapTime;
    }

    public static long getLastTapTime(LandmarkGalleryActivity activity) {
        return activity.lastTapTime;
    }

    public static void setTouchStartX(LandmarkGalleryActivity activity, float touchStartX) {
        activity.touchStartX = touchStartX;
    }

    public static float getTouchStartX(LandmarkGalleryActivity activity) {
        return activity.touchStartX;
    }

    public static void setTouchStartY(LandmarkGalleryActivity activity, float touchStartY) {
        activity.touchStartY = touchStartY;
    }

    public static float getTouchStartY(LandmarkGalleryActivity activity) {
        return activity.touchStartY;
    }

    public static HListView getGalleryList(LandmarkGalleryActivity activity) {
        return activity.galleryList;
    }

    public static ImageView getPhotoView(LandmarkGalleryActivity activity) {
        return activity.photoView;
    }

    public static ImageButton getPrevButton(LandmarkGalleryActivity activity) {
        return activity.prevButton;
    }

    public static ImageButton getNextButton(LandmarkGalleryActivity activity) {
        return activity.nextButton;
    }

    public static void setIndex(LandmarkGalleryActivity activity, int index) {
        activity.index = index;
    }

    public static int getIndex(LandmarkGalleryActivity activity) {
        return activity.index;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes are seen by this activity.
     */
    public static ArrayList<MediaElement> getMediaItems(LandmarkGalleryActivity activity) {
        return activity.mediaItems;
    }

    public static GestureDetector getGestureDetector(LandmarkGalleryActivity activity) {
        return activity.gestureDetector;
    }

    public static ImageView getTouchImageView(LandmarkGalleryActivity activity) {
        return activity.touchImageView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.gallery_layout);

            // ----------------- get extras
            Intent extras = getIntent();
            // Defaults to 1 when the intent carries no "index" extra.
            index = extras.getIntExtra("index", 1);

            hasLocation = false;
            locationId = extras.getIntExtra("subtype", -1);
            // The "type" extra is shifted by one, for example type 4 gives landmark 5; a missing
            // extra gives 0 + 1 = 1.
            landmarkId = extras.getIntExtra("type", 0) + 1;

            // Any value other than -1, including 0, selects the location branch.
            if (locationId != -1) {
                hasLocation = true;
            }

            shareButton = (ImageButton) this.findViewById(R.id.shareBtn);
            // Must run after setContentView, since every view it looks up comes from that layout;
            // it catches its own exceptions, so a failure there leaves later views unset rather
            // than reaching this catch.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	@Override
	protected void onStart() {
		super.onStart();
	}




	@Override
	protected void onResume() {
		super.onResume();
		// Logger.mActivity points at this activity only while it is in the foreground; onPause
		// clears it again.
		Logger.mActivity = this;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Logger.mActivity = null;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

    /**
     *  Set the views in the layout. Values and listeners are getting initialized.
     */
    private void initViews() {
        try {
            // Loading, empty-URI and failure placeholders; images are cached in memory and on
            // disk, and RGB_565 stores two bytes per pixel with no alpha.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.rounded_frame)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
            int connectionTimeOut = 60000; // milliseconds
            int readTimeOut = 120000; // milliseconds
            // Remote images are fetched through SecureImageDownloader with a 60 s connect timeout
            // and a 120 s read timeout.
            config.imageDownloader(new SecureImageDownloader(this, connectionTimeOut, readTimeOut));
            ImageLoaderConfiguration.createDefault(this.getBaseContext());
            // The configuration passed to init is built from this builder, so the downloader and
            // timeouts above are the ones that apply.
            ImageLoaderConfiguration configuration = config.build();

            // getInstance returns the loader singleton shared by the whole process, so init
            // configures it for every user of the loader.
            imageLoader = ImageLoader.getInstance();

            imageLoader.init(configuration);

            // Kept in a field so the listener classes can reach it through getGestureDetector.
            gestureDetector = new GestureDetector(this, new GalleryGestureListener(this, null));
            captionView = (TextView) findViewById(R.id.caption_view);
            int textSize = (int) this.getResources().getDimension(R.dimen.caption_text_size);
            captionView.setTextSize(textSize);
            // Lets captions longer than the view scroll inside it.
            captionView.setMovementMethod(new ScrollingMovementMethod());

            photoView = (ImageView) findViewById(R.id.photo_view);

            prevButton = (ImageButton) findViewById(R.id.prev_button);
            nextButton = (ImageButton) findViewById(R.id.next_button);

            setupListViewAdapter();

            View galleryHolder = findViewById(R.id.gallery_layout_includer);

            View hideButton = galleryHolder.findViewById(R.id.gallery_hide_button);
            hideButton.setOnClickListener(new HideGalleryClickListener(this));
            galleryList.setOnItemClickListener(new GalleryListItemClickListener(this));

            prevButton.setOnClickListener(new PrevClickListener(this));
            nextButton.setOnClickListener(new NextClickListener(this));
            View backButtonLayout = this.findViewById(R.id.backBtnLayout);

            backButtonLayout.setOnClickListener(new ActionClickListener(this));

            View touchLayoutIncluder = this.findViewById(R.id.touch_time_layout_includer);
            touchImageView = (ImageView) touchLayoutIncluder.findViewById(R.id.touch_hold_imageview);

            touchImageView.setOnTouchListener(new ImageTouchListener(this));

            View controlButton = touchLayoutIncluder.findViewById(R.id.touch_control_button);

            controlButton.setOnClickListener(new ControlClickListener(this));

            // Posted last, so the delayed runnable finds every view and listener already in place.
            scheduleDelayedStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads mediaItems and the header title for the landmark or the location, then builds the
     * adapter over the list, which starts hidden.
     */
    protected void setupListViewAdapter() {
		DatabaseHelper dataHelper = DatabaseHelper.getInstance(ApplicationWOW.getAppContext());

		if (!hasLocation) {
			mediaItems = dataHelper.getGalleryItemsByLandmark(landmarkId);

			// Injecting text view value
			TextView txt = (TextView) findViewById(R.id.gallery_text_view);

			txt.setText(dataHelper.getLandmarkTitle(landmarkId));
			// Each branch closes the helper after its two queries, and the helper is closed again
			// after the if.
			dataHelper.closeConnecion();
		} else {
			mediaItems = dataHelper.getGalleryItemsByLocation(locationId);
			// Injecting text view value
			TextView txt = (TextView) findViewById(R.id.gallery_text_view);
			txt.setText(dataHelper.getLocationTitle(locationId));
			dataHelper.closeConnecion();
		}

        dataHelper.closeConnecion();

        View galleryHolder = findViewById(R.id.gallery_layout_includer);

        galleryList = (HListView) galleryHolder.findViewById(R.id.gallery_h_listview);
        // The list starts as GONE; it is not made visible anywhere in this class.
        galleryList.setVisibility(View.GONE);
        // The adapter receives the starting index as well as the loader and options it uses for
        // thumbnails.
        galleryAdapter = new GalleryListAdapter(this, R.layout.gallery_list_item,
                mediaItems, index, imageLoader, displayOptions);

        // Single choice mode lets only one item be checked at a time.
        galleryList.setChoiceMode(HListView.CHOICE_MODE_SINGLE);

		galleryList.setHeaderDividersEnabled(true);
		galleryList.setFooterDividersEnabled(true);
        galleryList.setAdapter(galleryAdapter);
	}

    /**
     *  Posts the delayed start runnable 100 ms after the views are set up.
     */
    private void scheduleDelayedStart() {
        // A Handler built with no arguments binds to the current thread's Looper, so on the main
        // thread the runnable runs on the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new DelayedStartRunnable(this), 100L);
    }

    /**
     *  Shows the media item at the given index together with its caption,
     *  then marks the current index in the gallery adapter.
     *
     * @param selectedIndex  The index of the gallery item to show.
     */
    public void performGallaeryOperation(final int selectedIndex) {
        // An index outside the list shows nothing and leaves the caption unchanged.
        if (selectedIndex >= 0 && selectedIndex < mediaItems.size()) {
            MediaElement element = mediaItems.get(selectedIndex);
            showMedia(element);
            String caption = mediaItems.get(selectedIndex).getCaption();

            // An empty caption is replaced by a fixed fallback text.
            if (caption.length() > 0) {
                captionView.setText(caption);
            } else {
                captionView.setText("No description provided.");
            }
        }
        // Receives the index field, not selectedIndex, so callers that want the highlight to
        // follow the shown item must update index with setIndex first.
        galleryAdapter.onClicked(index);
    }


    private void showMedia(MediaElement element) {

		// Only a URL longer than five characters counts as usable; null or a short string such as
		// "abc" falls through to the placeholder.
		if (element.getPhotoUrl() != null && element.getPhotoUrl().length() > 5) {
			// The stored URL is passed through SecureImageDownloader.updateImagePath before
			// loading.
			imageLoader.displayImage(SecureImageDownloader.updateImagePath(element.getPhotoUrl()), photoView, displayOptions, new ImageLoadListener(this), new ImageProgressListener(this));
		} else {
			// No usable photo URL: show the bundled placeholder drawable
			imageLoader.displayImage("drawable://" + R.drawable.no_image, photoView, displayOptions, new DrawableLoadListener(this), new DrawableProgressListener(this));

			// Only the placeholder branch sets a touch listener on photoView; the remote-image
			// branch leaves whatever listener was set before.
			photoView.setOnTouchListener(new ElementTouchListener(this, element));
		}
    }

    /********************************** MEDIA HELPER FUNCTIONS && LISTENERS *********************************************/

    /**
     * Distance between two points, converted from pixels to dp.
     */
    public static float distanceInDp(float currentX, float currentY, float prevX, float prevY, Activity context) {
        // The Euclidean pixel distance is converted to dp; for example, (30, 40) against (0, 0) is
        // 50 px, which is 25 dp at density 2.0.
        return distancePx(currentX, currentY, prevX, prevY, context);
    }

    private static float distancePx(float currentX, float currentY, float prevX, float prevY, Activity context) {
        float x2diff = (currentX - prevX);
        x2diff *= x2diff;
        float y2diff = (currentY - prevY);
        y2diff *= y2diff;
        return pxToDp((float) Math.sqrt(x2diff + y2diff), context);
    }

    private static float pxToDp(float px, Activity context){
        float scale = context.getResources().getDisplayMetrics().density;
        // Density is the pixels-per-dp scale, for example 1.5 on an hdpi screen.
        return px / scale;
    }

    public static String lastSegmentOf(LandmarkGalleryActivity activity, String source) {
        return activity.lastSegment(source);
    }

    private String lastSegment(String source) {
        // Splits on a literal dot: "photo.large.jpg" gives "jpg", and a name with no dot comes
        // back whole.
        String[] parts = source.split("\\.");

        return parts[parts.length - 1];
    }

    @SuppressLint("SdCardPath")
	public void setShareImage(Bitmap srcBitmap, Activity activity, String filePath, String caption) {
        // Each call replaces the previous share listener, so the button always shares the most
        // recently passed image, path and caption.
        shareButton.setOnClickListener(new ShareClickListener(this, filePath, srcBitmap, caption, activity));
    }


}
