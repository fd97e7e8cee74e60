/*
 * Drives TimeTravelImageShareActivity through Robolectric with the extras the drawing screen
 * sends: a title, a year and the path of a PNG written to the app's cache. Each test builds a
 * fresh picture and activity, clicks one of the share buttons, then reads which activity was
 * started or which dialog was shown. With a picture path that does not exist, the share buttons
 * get no listeners, while the back button still finishes the screen.
 */
package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenleria.wowapp.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The share screen as the drawing screen's save opens it. */
@RunWith(RobolectricTestRunner.class)
public class TimeTravelImageShareActivityTest {

    /**
     * A 40 by 30 ARGB bitmap compressed at quality 100; the first test later compares the shared
     * file's height against this 30.
     */
    private static String savedPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drawing.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners
     * exist before any test clicks them.
     */
    private static TimeTravelImageShareActivity start(String imagePath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeTravelImageShareActivity.class)
                .putExtra("title", "Victoria Theatre").putExtra("year", 1950).putExtra("image_path", imagePath);
        return Robolectric.buildActivity(TimeTravelImageShareActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleCaptionAndSharesToOtherApps() throws Exception {
        TimeTravelImageShareActivity activity = start(savedPicture());
        assertEquals("Victoria Theatre", ((TextView) activity.findViewById(R.id.headerTitle)).getText().toString());
        // The caption adds an "s" to the year extra, so 1950 becomes "1950s".
        assertEquals("Time traveled back to 1950s at Victoria Theatre!",
                ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());

        // Without a resolver registered for ACTION_SEND of image/png, the shadow package manager
        // would report no app to share to; this one entry stands for an installed gallery.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.gallery";
        app.activityInfo.name = "org.example.gallery.Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/png"), app);

        activity.findViewById(R.id.other_share).performClick();

        // The click starts a chooser rather than the target itself; the target intent inside it
        // carries the chosen package and the picture's stream Uri.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.gallery", target.getPackage());
        Uri stream = target.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri holds a file path here, so the shared file's size and pixels can be read
        // straight from disk.
        File shared = new File(stream.getPath());
        assertTrue(shared.length() > 0);
        // the caption is drawn under the picture
        assertTrue(android.graphics.BitmapFactory.decodeFile(shared.getPath()).getHeight() > 30);
    }

    @Test
    public void facebookShareWithoutTheAppShowsTheDialog() throws Exception {
        TimeTravelImageShareActivity activity = start(savedPicture());

        // No package is registered for the Facebook app, so the click takes the not-installed
        // branch and starts nothing.
        activity.findViewById(R.id.fb_share).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The Facebook app is not installed.", shadowOf(dialog).getMessage().toString());
        // The dismissal runs through the main looper, so the looper is idled before the test
        // checks that the dialog is gone.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pictureThatCannotBeSavedIsNotShared() throws Exception {
        TimeTravelImageShareActivity activity = start(savedPicture());
        // a folder where the shared file goes: the picture cannot be written there
        assertTrue(new File(Environment.getExternalStorageDirectory(), "temporary_file.png").mkdirs());

        activity.findViewById(R.id.share_globe).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("The picture could not be saved.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void missingPictureLeavesTheButtonsWithoutListeners() {
        // Nothing exists at this path, so no picture loads.
        TimeTravelImageShareActivity activity = start("/no/such/picture.png");

        assertFalse(activity.findViewById(R.id.fb_share).hasOnClickListeners());
        assertFalse(activity.findViewById(R.id.other_share).hasOnClickListeners());
        assertFalse(activity.findViewById(R.id.share_globe).hasOnClickListeners());
        // The back button is wired even when the picture is missing.
        activity.findViewById(R.id.share_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
