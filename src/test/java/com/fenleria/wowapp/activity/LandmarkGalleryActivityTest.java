/*
 * Checks the photo gallery screen on three media elements stored for landmark 1, with the stub API
 * server serving their photo. Each test starts the server, resets the image loader, stores the
 * landmark rows and the media, and opens the gallery at the first photo; after the test, the
 * server is stopped. The tests move through the photos with the buttons, the thumbnail strip, a
 * swipe and a double tap, reading the caption, the index and the strip's visibility. They also
 * wait for the photo to load before sharing it through a chooser.
 */
package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.retrofit.generated.MediaElement;
import com.fenleria.wowapp.testing.StubApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Arrays;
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

/** The photo gallery as the detail screen's strip opens it, on media stored in the DB. */
@RunWith(RobolectricTestRunner.class)
public class LandmarkGalleryActivityTest {

    private ApiStubServer server;
    /**
     * Built fresh in start, so each test begins on the first photo with the server running.
     */
    private LandmarkGalleryActivity activity;

    /**
     * Every element belongs to landmark 1 at location 0, and its thumbnail uses the same URL as
     * its photo; an empty photo URL gives an element without a picture.
     */
    private static MediaElement media(String id, String caption, String photo) {
        MediaElement element = new MediaElement();
        element.setId(id);
        element.setLandmarkId("1");
        element.setLocationId("0");
        element.setCaption(caption);
        element.setPhotoUrl(photo);
        element.setThumbnailUrl(photo);
        return element;
    }

    @Before
    public void start() throws Exception {
        server = StubApi.start();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.addLandmarkLocations(StubApi.landmarkRows(), RuntimeEnvironment.getApplication());
        // The three elements cover a caption with a photo, an empty caption, and a caption without
        // a photo.
        helper.insertMediaElementsByLandmark(1, Arrays.asList(
                media("1", "The hall today", "/media/landmark1.png"),
                media("2", "", "/media/landmark1.png"),
                media("3", "Without a photo", "")), RuntimeEnvironment.getApplication());
        helper.closeConnecion();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandmarkGalleryActivity.class)
                .putExtra("type", 0).putExtra("index", 0);
        activity = Robolectric.buildActivity(LandmarkGalleryActivity.class, intent).setup().get();
        // Runs 100 ms of main-looper time so that work posted at start-up has run before the tests
        // read the screen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String caption() {
        return ((TextView) activity.findViewById(R.id.caption_view)).getText().toString();
    }

    @Test
    public void pagesThroughThePhotosAndSharesTheOneShown() throws Exception {
        assertEquals("Victoria Theatre & Victoria Concert Hall",
                ((TextView) activity.findViewById(R.id.gallery_text_view)).getText().toString());
        assertEquals("The hall today", caption());

        // Going back from the first photo keeps index 0; the gallery does not wrap.
        activity.findViewById(R.id.prev_button).performClick();
        assertEquals(0, LandmarkGalleryActivity.getIndex(activity));
        activity.findViewById(R.id.next_button).performClick();
        // An empty caption is shown as this fixed text.
        assertEquals("No description provided.", caption());
        activity.findViewById(R.id.next_button).performClick();
        // Two more clicks after index 1 give 2 and then 2 again, so the last photo does not wrap
        // to the first.
        activity.findViewById(R.id.next_button).performClick();
        assertEquals(2, LandmarkGalleryActivity.getIndex(activity));
        assertEquals("Without a photo", caption());

        ViewGroup strip = (ViewGroup) LandmarkGalleryActivity.getGalleryList(activity).getChildAt(0);
        // The thumbnail of the photo on show is marked activated.
        assertTrue(strip.getChildAt(2).isActivated());
        strip.getChildAt(0).performClick();
        assertEquals("The hall today", caption());
        // the photo arrives from the API server over its own certificate, then share offers it
        StubApi.idleUntil(() -> activity.findViewById(R.id.shareBtn).hasOnClickListeners());
        // The photo shown is the served one, 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photo_view)).getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.shareBtn).performClick();

        // The share button starts a chooser that wraps the ACTION_SEND Intent in EXTRA_INTENT. Its
        // text is the caption, and its stream points to a file with content.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("The hall today", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void swipeAndDoubleTapOnTheTouchLayout() {
        View touch = activity.findViewById(R.id.touch_hold_imageview);
        long t = SystemClock.uptimeMillis();
        // A drag from x 300 to x 100 over 40 ms moves to the next photo, from index 0 to 1.
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 22, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 24, 0));
        assertEquals(1, LandmarkGalleryActivity.getIndex(activity));

        View strip = LandmarkGalleryActivity.getGalleryList(activity);
        assertEquals(View.GONE, strip.getVisibility());
        // Two taps at the same point, with their down times 100 ms apart, make a double tap, which
        // shows the strip that is hidden at first.
        for (int tap = 0; tap < 2; tap++) {
            long down = SystemClock.uptimeMillis() + tap * 100;
            touch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 20, 0));
            touch.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 50, 20, 0));
        }
        assertEquals(View.VISIBLE, strip.getVisibility());
    }
}
