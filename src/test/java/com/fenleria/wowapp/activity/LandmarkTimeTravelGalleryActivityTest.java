/*
 * Checks the time-travel gallery, which lists one row per decade for a landmark or a location.
 * Each test stores the landmark rows, opens the screen with the given extras, and runs 100 ms of
 * looper time. The decade list is then read from the horizontal list's first child. Picking a
 * decade loads its preview picture and a prompt, and the capture button then opens the drawing
 * screen. The drawing screen gets that year and title, and the preview bitmap is handed over
 * through a static field. Without a decade picked, capture starts nothing, and a location is
 * chosen with the subtype extra.
 */
package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.horizontallistview.widget.HListView;
import com.fenleria.wowapp.testing.StubApi;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The time-travel gallery as the detail screen's time-travel dialog opens it. */
@RunWith(RobolectricTestRunner.class)
public class LandmarkTimeTravelGalleryActivityTest {

    @Before
    public void storeLandmarks() throws Exception {
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.addLandmarkLocations(StubApi.landmarkRows(), RuntimeEnvironment.getApplication());
        helper.closeConnecion();
    }

    /**
     * Returns only after 100 ms of main-looper time, so the rows built after start-up are in
     * place.
     */
    private static LandmarkTimeTravelGalleryActivity start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandmarkTimeTravelGalleryActivity.class)
                .putExtras(extras);
        LandmarkTimeTravelGalleryActivity activity =
                Robolectric.buildActivity(LandmarkTimeTravelGalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * Asserts as a precondition that the list is visible, then returns the ViewGroup that holds
     * its rows.
     */
    private static ViewGroup strip(LandmarkTimeTravelGalleryActivity activity) {
        HListView list = (HListView) activity.findViewById(R.id.timetravel).findViewById(R.id.timetravel_listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        return (ViewGroup) list.getChildAt(0);
    }

    private static String rowText(ViewGroup strip, int position) {
        return ((TextView) strip.getChildAt(position)).getText().toString();
    }

    @Test
    public void decadePickShowsItsPictureAndCaptureOpensTheDrawing() throws Exception {
        LandmarkTimeTravelGalleryActivity activity = start(new Intent().putExtra("type", 0).putExtra("index", 0));
        assertEquals("Victoria Theatre & Victoria Concert Hall",
                ((TextView) activity.findViewById(R.id.gallery_text_view)).getText().toString());
        ViewGroup strip = strip(activity);
        // Row 0 is an empty header, and decades follow from row 1 at 1950s up to row 5. A row's
        // decade is therefore 1950 + 10 × (row − 1), so row 2 is 1960s.
        assertEquals(6, strip.getChildCount());
        assertEquals("", rowText(strip, 0));
        assertEquals("1950s", rowText(strip, 1));
        assertEquals("1990s", rowText(strip, 5));

        strip.getChildAt(2).performClick();
        // Picking a row loads the decade's picture asynchronously; the preview bitmap stays null
        // until it has arrived.
        StubApi.idleUntil(() -> LandmarkTimeTravelGalleryActivity.getPreviewBitmap(activity) != null);

        assertEquals("Take a photo in \n1960s", ((TextView) activity.findViewById(R.id.time_totale_view)).getText().toString());
        assertNotNull(LandmarkTimeTravelGalleryActivity.getPreviewBitmap(activity));
        assertEquals(48, LandmarkTimeTravelGalleryActivity.getPreviewBitmap(activity).getWidth());
        // The clicked row is kept as the selected view.
        assertSame(strip(activity).getChildAt(2), LandmarkTimeTravelGalleryActivity.getSelectedView(activity));

        activity.findViewById(R.id.time_share_btn).performClick();
        Intent drawing = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimeTravelDrawingActivity.class.getName(), drawing.getComponent().getClassName());
        assertEquals(1960, drawing.getIntExtra("year", 0));
        assertEquals("Victoria Theatre & Victoria Concert Hall", drawing.getStringExtra("title"));
        // assertSame shows that the drawing screen receives the same Bitmap object through its
        // static field, not a new copy.
        assertSame(LandmarkTimeTravelGalleryActivity.getPreviewBitmap(activity), TimeTravelDrawingActivity.mainBackImageBitmap);
    }

    @Test
    public void captureWithoutADecadeStays() {
        // Opened with no index, and no decade is clicked before capture.
        LandmarkTimeTravelGalleryActivity activity = start(new Intent().putExtra("type", 0));

        activity.findViewById(R.id.time_share_btn).performClick();

        // With no decade chosen, capture starts no activity at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void locationListsItsSubTypeRuleItems() {
        // Subtype 1 selects the Clock Tower location instead of the landmark, and it gets the same
        // six rows.
        LandmarkTimeTravelGalleryActivity activity = start(new Intent().putExtra("type", 0).putExtra("subtype", 1));

        assertEquals("Clock Tower", ((TextView) activity.findViewById(R.id.gallery_text_view)).getText().toString());
        ViewGroup strip = strip(activity);
        assertEquals(6, strip.getChildCount());
        assertEquals("1980s", rowText(strip, 4));

        // The touch control button hides the decade list once the looper has run.
        activity.findViewById(R.id.touch_control_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.timetravel_listview).getVisibility());
    }
}
