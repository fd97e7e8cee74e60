/*
 * Exercises FacebookCheckinActivity and PickerActivity under Robolectric with the Facebook SDK.
 * Without a session, skipping the splash leads to the selection, and checking in there opens the
 * settings fragment. The picker finishes cancelled for data other than PLACE_PICKER, and behind a
 * dialog when no location provider is on. The full test starts a GraphStubServer and points the
 * SDK's domain at it. It then logs in through the SDK's web dialog, picks a place near a fixed GPS
 * fix and checks the one post the server records.
 */
package com.fenleria.wowapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.model.GraphPlace;
import com.facebook.widget.LoginButton;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.facebookcheckin.PickerActivity;
import com.fenleria.wowapp.testing.StubApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.GraphStubServer;

/** The check-in as the detail screen's share opens it, and its place picker, on the stand-in of Facebook's servers. */
@RunWith(RobolectricTestRunner.class)
public class FacebookCheckinActivityTest {

    /**
     * Serves as the title extra and as LandmarkDetailActivity.title. It is expected back in both
     * title views and inside the posted message.
     */
    private static final String LANDMARK = "Singapore Botanic Gardens";

    /**
     * A fragment counts as shown when it is not hidden. findFragmentById must find it, or the call
     * on the result throws.
     */
    private static boolean shown(FacebookCheckinActivity activity, int fragmentId) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(fragmentId);
        return !fragment.isHidden();
    }

    @Test
    public void skipShowsTheSelectionWhereCheckInAsksToLogIn() {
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
        // populateItems lays out the rows so getChildAt(0) exists. Row 0 is the place row, which
        // reads "No place selected" until a place is picked.
        shadowOf(places).populateItems();
        assertEquals("No place selected", ((TextView) places.getChildAt(0).findViewById(R.id.text2)).getText().toString());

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

    /**
     * Built but not started, so each caller can arrange the location providers before setup runs.
     */
    private static ActivityController<PickerActivity> placePicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class)
                .setData(PickerActivity.PLACE_PICKER);
        return Robolectric.buildActivity(PickerActivity.class, intent);
    }

    @Test
    public void pickerWithoutLocationSaysSoAndFinishes() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network off, the picker has no way to get a fix. It shows the
        // no_location_error dialog, and that dialog's OK button finishes it.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        PickerActivity picker = placePicker().setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(picker.getString(R.string.no_location_error), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());
    }

    /** The picker as the place row opens it, at that location fix, once its place search has answered. */
    private static ListView pickerPlaces(Intent pickerIntent, double latitude, double longitude) throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Only GPS is enabled, and its last known location is a fix at the given coordinates
        // stamped with the current time. The picker's place search therefore centres there.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pickerIntent).setup().get();
        View loading = picker.findViewById(com.facebook.android.R.id.com_facebook_picker_activity_circle);
        // The picker's progress circle hides once its search has answered. idleUntil runs the
        // loopers until then, so the returned list already holds the results.
        StubApi.idleUntil(() -> loading.getVisibility() != View.VISIBLE);
        return (ListView) picker.findViewById(com.facebook.android.R.id.com_facebook_picker_list_view);
    }

    /** The names of the places the picker lists, below its search box. */
    private static List<String> names(ListView places) {
        List<String> names = new ArrayList<>();
        // Starting at getHeaderViewsCount skips the search-box header, so index 0 of the result is
        // the first place.
        for (int i = places.getHeaderViewsCount(); i < places.getCount(); i++) {
            names.add(((GraphPlace) places.getItemAtPosition(i)).getName());
        }
        return names;
    }

    @Test
    public void loginPickAPlaceNearbyAndCheckIn() throws Exception {
        // getPort gives the port the server listens on, which becomes the SDK's Facebook domain so
        // its Graph requests reach it. stop in finally frees the server even when an assertion
        // fails.
        GraphStubServer graph = new GraphStubServer(StubApi.DATA, 0);
        graph.start();
        Settings.setFacebookDomain("localhost:" + graph.getPort());
        try {
            LandmarkDetailActivity.title = LANDMARK;
            FacebookCheckinActivity activity = Robolectric.buildActivity(FacebookCheckinActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), FacebookCheckinActivity.class).putExtra("title", LANDMARK))
                    .setup().get();

            // the login button starts the SDK's login; its web dialog gets the redirect that Facebook's page sends
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            activity.findViewById(R.id.login_button).performClick();
            // The login button starts LoginActivity for a result. The test builds that activity
            // itself from the same intent, with this app as the calling package, as a
            // result-started activity would have.
            Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
            ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class, login);
            shadowOf(loginController.get()).setCallingPackage(activity.getPackageName());
            LoginActivity loginActivity = loginController.setup().get();
            // webViewIn finds the WebView inside the login dialog. Handing its client a success
            // redirect completes the login, and the token includes nanoTime so it differs on every
            // run.
            WebView web = webViewIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                    "fbconnect://success#access_token=token" + System.nanoTime() + "&expires_in=3600");
            // receiveResult hands the login activity's result code and intent back to the check-in
            // screen, after which the selection fragment shows.
            shadowOf(activity).receiveResult(login, shadowOf(loginActivity).getResultCode(), shadowOf(loginActivity).getResultIntent());
            ShadowLooper.idleMainLooper();
            assertTrue(shown(activity, R.id.selectionFragment));

            ListView row = (ListView) activity.findViewById(R.id.selection_list);
            shadowOf(row).performItemClick(0);
            Intent pickerIntent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
            assertEquals(PickerActivity.PLACE_PICKER, pickerIntent.getData());
            // At latitude 1.3138, longitude 103.8159, the server data yields three places in this
            // order. Clicking at header count + 1 picks the second one, National Orchid Garden.
            ListView places = pickerPlaces(pickerIntent, 1.3138, 103.8159);
            assertEquals(Arrays.asList("Singapore Botanic Gardens", "National Orchid Garden", "Swan Lake"), names(places));
            shadowOf(places).performItemClick(places.getHeaderViewsCount() + 1);
            // RESULT_OK with a null intent is enough for the repopulated row to show the picked
            // name. The choice therefore does not travel in the result intent.
            shadowOf(activity).receiveResult(pickerIntent, Activity.RESULT_OK, null);
            shadowOf(row).populateItems();
            assertEquals("National Orchid Garden", ((TextView) row.getChildAt(0).findViewById(R.id.text2)).getText().toString());

            activity.findViewById(R.id.btn_check_in).performClick();
            // The check-in answers asynchronously. idleUntil waits until some toast exists before
            // its text and the server's recorded posts are checked.
            StubApi.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.successfully_posted_post), ShadowToast.getTextOfLatestToast());
            assertEquals(1, graph.getPosts().size());
            assertEquals("212", graph.getPosts().get(0).get("place"));
            assertEquals("I am at " + LANDMARK + "!", graph.getPosts().get(0).get("message"));

            // far from every place the search finds none
            assertEquals(Arrays.asList(), names(pickerPlaces(pickerIntent, 1.40, 103.70)));
        } finally {
            // Clearing the active session and its token keeps a logged-in session from carrying
            // into other tests, such as the skip test, which expects none.
            if (Session.getActiveSession() != null) {
                Session.getActiveSession().closeAndClearTokenInformation();
                Session.setActiveSession(null);
            }
            graph.stop();
        }
    }

    /**
     * A depth-first search that returns the first WebView found, or null when the tree holds none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = webViewIn(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }
}
