/*
 * Checks the drawing screen that puts a user layer over a historical picture passed in through
 * static bitmap fields. Before each test, a 20 × 20 blue picture is set as the background, the
 * overlay is cleared, and the activity is built with a title and a year; the After method clears
 * both fields again. The tests drive the tools with synthetic strokes and read the drawing view's
 * own pixels. These tools are the camera and gallery overlay, pen, undo, eraser, clear all, fill
 * bucket and crop. Further tests cover an overlay result that arrives after recreation, saving to
 * the share screen, and back asking before it exits. Native graphics mode makes drawing produce
 * real pixels for these reads.
 */
package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.fenleria.wowapp.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The drawing screen as the time-travel gallery's capture opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeTravelDrawingActivityTest {

    /**
     * Kept so that a test can recreate the activity and deliver a result to the new instance.
     */
    private ActivityController<TimeTravelDrawingActivity> controller;
    private TimeTravelDrawingActivity activity;
    /**
     * The layer view that the touches go to and that layerAt renders.
     */
    private View drawing;

    @Before
    public void start() {
        Bitmap history = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        history.eraseColor(Color.BLUE);
        // The static background has to be set before the activity is built, because it is read
        // while the activity starts.
        TimeTravelDrawingActivity.mainBackImageBitmap = history;
        TimeTravelDrawingActivity.overLayImageBitmap = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeTravelDrawingActivity.class)
                .putExtra("title", "Tanglin Gate").putExtra("year", 1960);
        controller = Robolectric.buildActivity(TimeTravelDrawingActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        drawing = activity.findViewById(R.id.drawing_layout);
    }

    @After
    public void clear() {
        TimeTravelDrawingActivity.mainBackImageBitmap = null;
        TimeTravelDrawingActivity.overLayImageBitmap = null;
    }

    /** The layer's colour at a point, as the view draws it. */
    private int layerAt(int x, int y) {
        // Renders only the drawing view. Where a tool has removed everything, the read is
        // TRANSPARENT rather than the blue background, which appears only in the saved picture.
        Bitmap shown = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        drawing.draw(new Canvas(shown));
        return shown.getPixel(x, y);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Sends a down, then ten moves in equal steps ending at the end point, then an up. From x 10
     * to x 110 the moves fall at 20, 30 and so on up to 110.
     */
    private void stroke(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    /** Writes a picture of today, all green, as the camera or the gallery gives it. */
    private static void greenPicture(File file) throws Exception {
        Bitmap today = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        today.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            today.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void cameraPictureBecomesTheOverlayAndToolsChangeTheLayer() throws Exception {
        int w = drawing.getWidth();
        int h = drawing.getHeight();
        assertTrue(w > 0 && h > 0);

        activity.findViewById(R.id.overlay_tool).performClick();
        // Item 0 of the overlay dialog starts image capture; item 1 in the gallery test starts a
        // pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera Intent names its output file in EXTRA_OUTPUT. The picture is written there
        // and the result carries no data, so the screen has to read the file itself.
        greenPicture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The green picture covers the view's centre after loading, and the centre at a quarter of
        // the height as well.
        assertEquals(Color.GREEN, layerAt(w / 2, h / 2));

        activity.findViewById(R.id.pen_tool).performClick();
        assertTrue(activity.findViewById(R.id.pen_tool).isSelected());
        // A pen stroke across the middle draws red on the line and leaves a point a quarter down
        // still green.
        stroke(10, h / 2f, w - 10, h / 2f);
        assertEquals(Color.RED, layerAt(w / 2, h / 2));
        assertEquals(Color.GREEN, layerAt(w / 2, h / 4));

        // Undo removes the last stroke and leaves the overlay.
        activity.findViewById(R.id.undo_btn).performClick();
        assertEquals(Color.GREEN, layerAt(w / 2, h / 2));

        // Choosing the eraser deselects the pen. Erasing removes the overlay as well, leaving
        // transparent pixels.
        activity.findViewById(R.id.eraser_tool).performClick();
        assertFalse(activity.findViewById(R.id.pen_tool).isSelected());
        stroke(10, h / 2f, w - 10, h / 2f);
        assertEquals(Color.TRANSPARENT, layerAt(w / 2, h / 2));
        assertEquals(Color.GREEN, layerAt(w / 2, h / 4));

        // Clear all empties the layer, the overlay included.
        activity.findViewById(R.id.clear_all_tool).performClick();
        assertEquals(Color.TRANSPARENT, layerAt(w / 2, h / 4));
    }

    @Test
    public void galleryPictureArrivesAfterTheScreenWasRecreated() throws Exception {
        activity.findViewById(R.id.overlay_tool).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        greenPicture(picked);
        // The result is delivered to the recreated instance; the static overlay field outlives the
        // recreation and receives the green picture.
        activity = controller.recreate().get();

        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, TimeTravelDrawingActivity.overLayImageBitmap.getPixel(5, 5));
    }

    @Test
    public void fillBucketFillsOnlyTheTouchedRegion() {
        int w = drawing.getWidth();
        int h = drawing.getHeight();
        activity.findViewById(R.id.pen_tool).performClick();
        // A red vertical line from top to bottom splits the empty layer into a left half and a
        // right half.
        stroke(w / 2f, 0, w / 2f, h - 1);

        activity.findViewById(R.id.fill_bucket_tool).performClick();
        // A tap at x 5 fills the left region, top and bottom, with red; the region beyond the line
        // stays transparent.
        touch(MotionEvent.ACTION_DOWN, 5, h / 2f);
        touch(MotionEvent.ACTION_UP, 5, h / 2f);

        assertEquals(Color.RED, layerAt(5, 5));
        assertEquals(Color.RED, layerAt(w / 4, h - 5));
        assertEquals(Color.TRANSPARENT, layerAt(w - 5, h / 2));
    }

    @Test
    public void cropKeepsTheDraggedRectangle() {
        TimeTravelDrawingActivity.overLayImageBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        TimeTravelDrawingActivity.overLayImageBitmap.eraseColor(Color.GREEN);
        // The 4 × 4 green overlay is loaded directly through the drawing view instead of through a
        // dialog.
        TimeTravelDrawingActivity.getDrawingView(activity).loadOverlay();

        activity.findViewById(R.id.crop_tool).performClick();
        // The drag from (10, 10) to (60, 60) sets the crop rectangle: (30, 30) inside it keeps
        // green, while (80, 80) outside it is transparent.
        stroke(10, 10, 60, 60);

        assertEquals(Color.GREEN, layerAt(30, 30));
        assertEquals(Color.TRANSPARENT, layerAt(80, 80));
    }

    @Test
    public void saveOpensTheShareScreenWithTheSavedPicture() {
        // Saving starts the share screen with the title and year from the launching Intent and the
        // path of a non-empty saved file.
        activity.findViewById(R.id.save_btn).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimeTravelImageShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Tanglin Gate", share.getStringExtra("title"));
        assertEquals(1960, share.getIntExtra("year", 0));
        File saved = new File(share.getStringExtra("image_path"));
        assertTrue(saved.length() > 0);
        // the historical picture is composed under the layer
        assertEquals(Color.BLUE, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getPixel(5, 5));
    }

    @Test
    public void backAsksBeforeExiting() {
        // Back first shows a confirmation dialog: the negative button closes it and keeps the
        // screen, and the positive button finishes it.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
