package com.fenleria.wowapp.facebookcheckin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.widget.PickerFragment;
import com.facebook.widget.PlacePickerFragment;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.application.ApplicationWOW;
import com.fenleria.wowapp.locationresolver.LocationFinder;
import com.fenleria.wowapp.locationresolver.LocationUpdateListener;

/**
 * Picker activity
 * Retrieve the selected place from Facebook
 *
 */
public class PickerActivity extends FragmentActivity {
    /**
     * Search area around each fix, in meters.
     */
    private static final int SEARCH_RADIUS_METERS = 1000;
    /**
     * Cap on the number of places loaded per search.
     */
    private static final int SEARCH_RESULT_LIMIT = 50;
    /**
     * Empty text, so the search is by location alone.
     */
    private static final String SEARCH_TEXT = "";
    /**
     * Minimum move in meters, as measured by Location.distanceTo, before the place list is
     * searched again.
     */
    private static final int LOCATION_CHANGE_THRESHOLD = 50;

    /**
     * Compared with the launch intent's data to decide whether this activity runs as the place
     * picker.
     */
    public static final Uri PLACE_PICKER = Uri.parse("picker://place");

    PlacePickerFragment placePickerFragment;

    private LocationFinder locationFinder;

    /**
     * Gets position fixes and the location-failure signal from the LocationFinder built in
     * onCreate.
     */
    private LocationUpdateListener locUpdater = new LocationUpdateListener() {
        @Override
        public void locationUpdated(Location location) {
            if (PLACE_PICKER.equals(getIntent().getData())) {
                try {
                    Location lastLocation = placePickerFragment.getLocation();
                    // The first fix always loads, because the fragment has no location yet. After
                    // that, a fix 30 m from the last search is ignored, while one 60 m away
                    // reloads.
                    Boolean shouldLoadData = lastLocation == null || location.distanceTo(lastLocation) >= LOCATION_CHANGE_THRESHOLD;
                    if (shouldLoadData) {
                        placePickerFragment.setLocation(location);
                        placePickerFragment.setRadiusInMeters(SEARCH_RADIUS_METERS);
                        placePickerFragment.setSearchText(SEARCH_TEXT);
                        placePickerFragment.setResultsLimit(SEARCH_RESULT_LIMIT);
                        placePickerFragment.loadData(true);
                    }
                } catch (Exception ex) {
                    // A failed reload shows a short toast and leaves the activity open.
                    onError(ex);
                }
            }
        }

        @Override
        public void locationUpdated(Boolean failed) {
            try {
                String errorText = getResources().getString(R.string.no_location_error);
                onError(errorText, true);
            } catch (Exception ex) {
                onError(ex);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity);

        Bundle args = getIntent().getExtras();
        FragmentManager fm = getSupportFragmentManager();

        Uri intentUri = getIntent().getData();
        if (PLACE_PICKER.equals(intentUri)) {
            // The finder reports to locUpdater, so fixes can arrive only after this point.
            locationFinder = new LocationFinder(getApplicationContext(), locUpdater);

            // On a fresh start the fragment is built from the intent extras. On re-creation the
            // restored fragment is looked up, so the listeners below are attached to the instance
            // that is actually shown.
            if (savedInstanceState == null) {
                placePickerFragment = new PlacePickerFragment(args);
            } else {
                placePickerFragment = (PlacePickerFragment) fm.findFragmentById(R.id.place_picker_fragment);
            }
            // Choosing a place finishes at once, by the same path as the Done button.
            placePickerFragment.setOnSelectionChangedListener(new PickerFragment.OnSelectionChangedListener() {
                @Override
                public void onSelectionChanged(PickerFragment<?> fragment) {
                    finishActivity();
                }
            });

            placePickerFragment.setOnErrorListener(new PickerFragment.OnErrorListener() {
                @Override
                public void onError(PickerFragment<?> fragment, FacebookException error) {
                    PickerActivity.this.onError(error);
                }
            });

            placePickerFragment.setOnDoneButtonClickedListener(new PickerFragment.OnDoneButtonClickedListener() {
                @Override
                public void onDoneButtonClicked(PickerFragment<?> fragment) {
                    finishActivity();
                }
            });

            fm.beginTransaction()
                    .replace(R.id.place_picker_fragment, placePickerFragment)
                    .commit();
        } else {
            // locationFinder stays null on this branch. Because finish() is called inside
            // onCreate, Android skips onStart through onStop, so the forwards below never reach
            // it.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        locationFinder.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationFinder.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationFinder.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationFinder.onStop();
    }

    /**
     * Shows the exception message in a short toast and keeps the activity open.
     */
    final void onError(Exception exception) {
        String errorMsg = getString(R.string.exception, exception.getMessage());
        Toast.makeText(PickerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     *
     * @param errorMessage the error msg
     * @param finishAfter if activity should finish
     */
    final void onError(String errorMessage, final boolean finishAfter) {
        // Shows a blocking error dialog. The activity closes only when the user presses its button
        // and finishAfter is true.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error_dialog_title).
                setMessage(errorMessage).
                setPositiveButton(R.string.error_dialog_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishAfter) {
                            finishActivity();
                        }
                    }
                });
        builder.show();
    }

    /**
     * The selection reaches the caller through ApplicationWOW, not the result intent, which is
     * null.
     */
    final void finishActivity() {
        ApplicationWOW app = (ApplicationWOW) getApplication();

        Uri intentUri = getIntent().getData();
        if (PLACE_PICKER.equals(intentUri) && placePickerFragment != null) {
            app.setSelectedPlace(placePickerFragment.getSelection());
        }
        setResult(RESULT_OK, null);
        finish();
    }
}
