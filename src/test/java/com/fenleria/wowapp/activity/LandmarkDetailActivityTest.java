/*
 * Checks the landmark detail screen end to end against a stub API server that StubApi starts
 * before each test and stops after it. Each test stores the landmark rows in the database, opens
 * the screen through an Intent whose extras choose the landmark or one of its locations, and waits
 * on screen conditions through StubApi.idleUntil while the media fetch and the image loading run.
 * The assertions then read the media strip, the stored gallery rows, the header photo, and the
 * Intents that clicks start for the gallery, the check-in, the time-travel gallery and the map and
 * info dialogs. The last test stops the server first and checks that media already in the database
 * still reach the strip.
 */
package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.retrofit.generated.MediaElement;
import com.fenleria.wowapp.testing.StubApi;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiStubServer;

/** The detail screen as the GPS-AR info dialog and the detection open it, the stub server running. */
@RunWith(RobolectricTestRunner.class)
public class LandmarkDetailActivityTest {

    /**
     * Started in start and stopped in stop, so each test gets its own server; the offline test
     * stops it early as well.
     */
    private ApiStubServer server;

    @Before
    public void start() throws Exception {
        server = StubApi.start();
        // The ImageLoader singleton can still be initialised from an earlier test in the same
        // process; destroying it leaves it uninitialised before each screen is built.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        // Stores the stub landmark rows before any screen opens, since the screen looks its
        // landmark up by the index in the Intent. The connection is then closed through the
        // helper's own closeConnecion.
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.addLandmarkLocations(StubApi.landmarkRows(), RuntimeEnvironment.getApplication());
        helper.closeConnecion();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Copies the given extras into an explicit Intent for LandmarkDetailActivity and runs it
     * through create, start and resume, so its views exist when the activity is returned.
     */
    private static LandmarkDetailActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandmarkDetailActivity.class).putExtras(extras);
        return Robolectric.buildActivity(LandmarkDetailActivity.class, intent).setup().get();
    }

    /**
     * The gallery list keeps its thumbnails in its first child, so that ViewGroup's child count is
     * the number of media items shown.
     */
    private static ViewGroup strip(LandmarkDetailActivity activity) {
        return (ViewGroup) LandmarkDetailActivity.getGalleryList(activity).getChildAt(0);
    }

    private static String title(LandmarkDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void landmarkFetchesItsMediaAndOpensGalleryAndCheckin() throws Exception {
        LandmarkDetailActivity activity = open(new Intent().putExtra("index", 0));
        assertEquals("Victoria Theatre & Victoria Concert Hall", title(activity));
        // Waits until the fetched media reach the strip; the next assert then checks the count
        // again once the condition has held.
        StubApi.idleUntil(() -> strip(activity).getChildCount() == 2);
        assertEquals(2, strip(activity).getChildCount());
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // The same two items are stored under landmark id 1, so the fetch writes to the database
        // as well as to the screen.
        assertEquals(2, helper.getGalleryItemsByLandmark(1).size());
        helper.closeConnecion();
        // The header is read only after the progress view is gone, so the check sees the loaded
        // photo and not whatever was shown while it loaded.
        StubApi.idleUntil(() -> activity.findViewById(R.id.loading_progress).getVisibility() == View.GONE);
        // the served photo (64x48), not a placeholder
        BitmapDrawable header = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.headerImage)).getDrawable();
        assertEquals(64, header.getBitmap().getWidth());
        assertEquals(48, header.getBitmap().getHeight());

        // Clicking the second thumbnail starts the gallery with index 1, the clicked position. A
        // subtype of -1 equals the default passed to getIntExtra, so the extra is either left out
        // or set to -1.
        strip(activity).getChildAt(1).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandmarkGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(0, gallery.getIntExtra("type", -1));
        assertEquals(1, gallery.getIntExtra("index", -1));
        assertEquals(-1, gallery.getIntExtra("subtype", -1));

        // The check-in screen gets the landmark's title as its "title" extra.
        activity.findViewById(R.id.shareButton).performClick();
        Intent checkin = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookCheckinActivity.class.getName(), checkin.getComponent().getClassName());
        assertEquals("Victoria Theatre & Victoria Concert Hall", checkin.getStringExtra("title"));

        // the map dialog marks where each media row was taken
        activity.findViewById(R.id.mapButton).performClick();
        // Runs the main looper's pending work so that the map fragment and its markers exist
        // before they are read.
        shadowOf(activity.getMainLooper()).idle();
        List<Marker> markers = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.big_map_container))
                .getMap().getMarkers();
        assertEquals(2, markers.size());
        // Position of the second marker in the map's list; the delta of 1e-9 allows only
        // floating-point rounding.
        assertEquals(1.2884, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals(103.8516, markers.get(1).getPosition().longitude, 1e-9);
    }

    @Test
    public void timeTravelDialogListsDecadesAndInfoAndMapDialogsOpen() {
        LandmarkDetailActivity activity = open(new Intent().putExtra("index", 0));
        // The time-travel dialog starts hidden and is shown by the image map button.
        ViewGroup decades = (ViewGroup) activity.findViewById(R.id.time_travel_dialog_parent);
        assertEquals(View.GONE, decades.getVisibility());
        activity.findViewById(R.id.image_map_button).performClick();
        assertEquals(View.VISIBLE, decades.getVisibility());
        assertEquals(5, decades.getChildCount());
        assertEquals("1950s", ((TextView) decades.getChildAt(0)).getText().toString());
        // Clicking the dialog's third row, the third decade counted from 1950s, starts the
        // time-travel gallery with index 3.
        decades.getChildAt(2).performClick();
        Intent timeTravel = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandmarkTimeTravelGalleryActivity.class.getName(), timeTravel.getComponent().getClassName());
        assertEquals(0, timeTravel.getIntExtra("type", -1));
        assertEquals(3, timeTravel.getIntExtra("index", -1));

        // The info dialog shows the same title as the screen itself.
        activity.findViewById(R.id.infoDialogButton).performClick();
        View info = activity.findViewById(R.id.info_dialog_parent);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(title(activity), ((TextView) info.findViewById(R.id.txt_title)).getText().toString());

        activity.findViewById(R.id.mapButton).performClick();
        View map = activity.findViewById(R.id.map_dialog);
        assertEquals(View.VISIBLE, map.getVisibility());
        // Closing the map dialog only hides it, and the map button shows it again.
        map.findViewById(R.id.btn_close_dialog).performClick();
        assertEquals(View.GONE, map.getVisibility());
        activity.findViewById(R.id.mapButton).performClick();
        assertEquals(View.VISIBLE, map.getVisibility());
    }

    @Test
    public void locationShowsItsTitleAndMedia() throws Exception {
        // The extra "subindex" 1 opens a location of landmark 0, titled Clock Tower, rather than
        // the landmark itself.
        LandmarkDetailActivity activity = open(new Intent().putExtra("index", 0).putExtra("subindex", 1));
        assertEquals("Clock Tower", title(activity));
        StubApi.idleUntil(() -> strip(activity).getChildCount() == 2);
        strip(activity).getChildAt(0).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // With a location open, the gallery gets subtype 1, and index 0 for the first thumbnail.
        assertEquals(1, gallery.getIntExtra("subtype", -1));
        assertEquals(0, gallery.getIntExtra("index", -1));
        activity.findViewById(R.id.shareButton).performClick();
        assertEquals("Clock Tower", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void withTheServerStoppedStoredMediaStay() throws Exception {
        // The server is down before the screen opens, so the media fetch cannot succeed and only
        // the row stored here can fill the strip.
        server.stop();
        MediaElement stored = new MediaElement();
        stored.setId("40");
        stored.setLandmarkId("1");
        stored.setLocationId("0");
        stored.setPhotoUrl("");
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // A single element with an empty photo URL, stored under landmark 1.
        helper.insertMediaElementsByLandmark(1, Arrays.asList(stored), RuntimeEnvironment.getApplication());
        helper.closeConnecion();

        LandmarkDetailActivity activity = open(new Intent().putExtra("index", 0));
        // The end time is fixed once, so the wait lasts about 1.5 s of wall-clock time whatever
        // the looper does; this gives the failed fetch time to come back before the strip is
        // counted.
        long end = System.currentTimeMillis() + 1500;
        StubApi.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, strip(activity).getChildCount());
    }
}
