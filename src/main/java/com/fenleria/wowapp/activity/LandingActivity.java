/*
 * Starts the app. onCreate builds a shared OkHttpClient and prepares the database. It then shows
 * either a rotating splash that hands over after 2.5 s or, when Constants.mWayToHome is set, the
 * main layout at once. Either way it requests all landmark locations. The main layout wires the
 * play, mini play and tutorial buttons and a checkbox whose saved state enables play. Static
 * accessors let listener classes read and change the buttons and the checkbox flag.
 */
package com.fenleria.wowapp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.retrofit.APICallHandler;
import com.fenleria.wowapp.retrofit.TrustClient;
import com.fenleria.wowapp.retrofit.apicalls.GetAllLandmarkLocations;
import com.fenleria.wowapp.utils.Constants;
import com.squareup.okhttp.OkHttpClient;

import unnamed.CheckboxButtonClickListener;
import unnamed.LandmarkLocationsCallback;
import unnamed.MiniPlayButtonClickListener;
import unnamed.PlayButtonClickListener;
import unnamed.SplashDelayRunnable;
import unnamed.TutorialButtonClickListener;

/**
 * The first activity which asks the user to proceed with the use of the application.
 *
 */
public class LandingActivity extends SherlockFragmentActivity {

    /**
     * Static so other classes can use the client that TrustClient.trustcert builds in onCreate.
     */
    public static OkHttpClient trustClient;
    private ImageButton playButton;
    private ImageButton checkboxButton;
    /**
     * Loaded from the "checkbox" preference when the main layout is built; listeners change it
     * through setCheckboxChecked.
     */
    private boolean checkboxChecked;
    // Runs the splash's delay; onDestroy drops what it still holds.
    private final Handler splashHandler = new Handler();

    public static ImageButton getPlayButton(LandingActivity activity) {
        return activity.playButton;
    }

    public static ImageButton getCheckboxButton(LandingActivity activity) {
        return activity.checkboxButton;
    }


    public static void setCheckboxChecked(LandingActivity activity, boolean checkboxChecked) {
        activity.checkboxChecked = checkboxChecked;
    }

    public static boolean isCheckboxChecked(LandingActivity activity) {
        return activity.checkboxChecked;
    }
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A failure anywhere in this block, in the client or the database setup, is swallowed
            // and the screen still loads.
            trustClient = TrustClient.trustcert(getApplicationContext());

            // CONTEXT is set before getInstance; the helper's onCreate runs on its db, and the
            // connection is closed right after.
            DatabaseHelper.CONTEXT = getApplicationContext();
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(getApplicationContext());
            dbHelper.onCreate(DatabaseHelper.db);
            dbHelper.closeConnecion();

        } catch (Exception e) {
        }
        try {
            if (Constants.mWayToHome) { // jump back to the main layout when this activity is recreated
                showMainLayout();
            } else {
                setContentView(R.layout.activity_landing);
                ImageView splashLoadingIcon = (ImageView) findViewById(R.id.splashLoadingIcon);
                Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotation_anim);
                splashLoadingIcon.startAnimation(rotateAnim);
                // After 2.5 s the runnable takes over from the splash. The Handler is bound to the
                // main looper because the activity is made on the UI thread.
                splashHandler.postDelayed(new SplashDelayRunnable(this), 2500);
            }

            // Requested in both branches, with the result handled by LandmarkLocationsCallback; an
            // exception while starting the call is swallowed.
            APICallHandler.getInstance(GetAllLandmarkLocations.class).callAPI(new LandmarkLocationsCallback(this), null);

        } catch (Exception e) {
        }
    }


    /**
     * Static entry point for helper classes that switch to the main layout.
     */
    public static void showMainLayout(LandingActivity activity) {
        activity.showMainLayout();
    }

    private void showMainLayout () {
        try {
            setContentView(R.layout.activity_landing_main);

            playButton = (ImageButton) findViewById(R.id.play_button);

            playButton.setOnClickListener(new PlayButtonClickListener(this));

            findViewById(R.id.mini_play_button).setOnClickListener(new MiniPlayButtonClickListener(this));

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Defaults to unchecked when the preference was never saved.
            checkboxChecked = preferences.getBoolean("checkbox", false);
            checkboxButton = (ImageButton) findViewById(R.id.checkbox_button);
            if (checkboxChecked) {
                checkboxButton.setImageResource(R.drawable.checkbox_checked);
            } else {
                checkboxButton.setImageResource(R.drawable.checkbox_unchecked);
            }

            // Play stays disabled until the checkbox is checked.
            playButton.setEnabled(checkboxChecked);

            checkboxButton.setOnClickListener(new CheckboxButtonClickListener(this));

            findViewById(R.id.tutorial_button).setOnClickListener(new TutorialButtonClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared on every resume, so the shortcut applies only to the creation that follows the
        // moment it was set.
        Constants.mWayToHome = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending splash runnable so it cannot run after the activity is gone.
        splashHandler.removeCallbacksAndMessages(null);
    }

}
