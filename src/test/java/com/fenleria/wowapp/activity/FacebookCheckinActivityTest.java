package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.widget.LoginButton;
import com.facebook.widget.PlacePickerFragment;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.facebookcheckin.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The check-in as the detail screen's share opens it, and its place picker; Facebook's servers are out of reach. */
@RunWith(RobolectricTestRunner.class)
public class FacebookCheckinActivityTest {

    private static final String LANDMARK = "Singapore Botanic Gardens";

    private static boolean shown(FacebookCheckinActivity activity, int fragmentId) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(fragmentId);
        return !fragment.isHidden();
    }

    @Test
    public void skipLeadsToThePlaceRowThatOpensThePicker() {
        LandmarkDetailActivity.title = LANDMARK;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookCheckinActivity.class)
                .putExtra("title", LANDMARK);
        FacebookCheckinActivity activity = Robolectric.buildActivity(FacebookCheckinActivity.class, intent).setup().get();
        assertTrue(shown(activity, R.id.splashFragment));
        assertFalse(shown(activity, R.id.selectionFragment));
        assertEquals(LANDMARK, ((TextView) activity.findViewById(R.id.landmark_name_fb2)).getText().toString());
        assertTrue(activity.findViewById(R.id.login_button) instanceof LoginButton);

        activity.findViewById(R.id.skip_login_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity, R.id.selectionFragment));
        assertFalse(shown(activity, R.id.splashFragment));
        assertEquals(LANDMARK, ((TextView) activity.findViewById(R.id.txt_title_name)).getText().toString());

        ListView places = (ListView) activity.findViewById(R.id.selection_list);
        shadowOf(places).populateItems();
        assertEquals("No place selected", ((TextView) places.getChildAt(0).findViewById(R.id.text2)).getText().toString());
        shadowOf(places).performItemClick(0);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(PickerActivity.PLACE_PICKER, picker.getData());

        // without a Facebook session the check-in asks to log in through the settings
        activity.findViewById(R.id.btn_check_in).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity, R.id.settingsFragment));
    }

    @Test
    public void pickerWithOtherDataFinishesCancelled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class)
                .setData(Uri.parse("picker://friend"));
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).create().get();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    private static ActivityController<PickerActivity> placePicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class)
                .setData(PickerActivity.PLACE_PICKER);
        return Robolectric.buildActivity(PickerActivity.class, intent);
    }

    @Test
    public void pickerWithoutLocationSaysSoAndFinishes() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        PickerActivity picker = placePicker().setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(picker.getString(R.string.no_location_error), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerSearchesAroundTheLocationFix() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(1.3138);
        fix.setLongitude(103.8159);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        PickerActivity picker = placePicker().setup().get();
        ShadowLooper.idleMainLooper();

        PlacePickerFragment fragment = (PlacePickerFragment) picker.getSupportFragmentManager()
                .findFragmentById(R.id.place_picker_fragment);
        assertEquals(1.3138, fragment.getLocation().getLatitude(), 1e-9);
        assertEquals(1000, fragment.getRadiusInMeters());
        assertFalse(picker.isFinishing());
    }
}
