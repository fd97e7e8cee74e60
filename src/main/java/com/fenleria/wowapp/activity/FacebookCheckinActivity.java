/*
 * Hosts three fragments from facebook_activity, held in the order splash, selection and settings,
 * and shows one at a time. onCreate hides all of them. onResumeFragments then shows selection when
 * a session is open or the user skipped login, and splash otherwise. Facebook session changes
 * arrive through CheckinSessionStatusCallback into onSessionStateChanged, which clears the back
 * stack and swaps fragments only while the activity is resumed. The lifecycle events are passed to
 * the UiLifecycleHelper.
 */
package com.fenleria.wowapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.facebookcheckin.SplashFragment;

import unnamed.CheckinSessionStatusCallback;
import unnamed.CheckinSkipLoginCallback;

/**
 * The activity which manages the fragments for showing the proper dialogs and functionality.
 *
 */
public class FacebookCheckinActivity extends FragmentActivity {
    /**
     * Static and overwritten by each onCreate from the "title" extra; it is null when the intent
     * has none.
     */
    private static String title;
    private UiLifecycleHelper lifecycleHelper;
    /**
     * Filled from the layout in onCreate; each slot's index is the fragment number used by
     * showFragment.
     */
    private Fragment[] fragments = new Fragment[3];
    /**
     * Follows onResume and onPause, so session changes that arrive while paused do not swap
     * fragments.
     */
    private boolean isResumed = false;
    /**
     * Saved and restored under "user_skipped_login", so a skip survives the activity being
     * recreated.
     */
    private boolean userSkippedLogin = false;
    private Session.StatusCallback statusCallback = new CheckinSessionStatusCallback(this);

    /**
     * Static setter for helper classes such as the skip-login callback.
     */
    public static void setUserSkippedLogin(FacebookCheckinActivity activity, boolean userSkippedLogin) {
        activity.userSkippedLogin = userSkippedLogin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (savedInstanceState != null) {
                userSkippedLogin = savedInstanceState.getBoolean("user_skipped_login");
            }
            // The helper must be created and given onCreate before the later lifecycle methods
            // forward to it.
            lifecycleHelper = new UiLifecycleHelper(this, statusCallback);
            lifecycleHelper.onCreate(savedInstanceState);

            setContentView(R.layout.facebook_activity);
            FragmentManager fm = getSupportFragmentManager();
            SplashFragment splashFragment = (SplashFragment) fm.findFragmentById(R.id.splashFragment);
            fragments[0] = splashFragment;
            fragments[1] = fm.findFragmentById(R.id.selectionFragment);
            fragments[2] = fm.findFragmentById(R.id.settingsFragment);
            FragmentTransaction transaction = fm.beginTransaction();
            // Every fragment starts hidden; onResumeFragments picks the one to show.
            for (int i = 0; i < fragments.length; i++) {
                transaction.hide(fragments[i]);
            }
            transaction.commit();
            // A skip on the splash screen is handled by CheckinSkipLoginCallback.
            splashFragment.setSkipLoginCallback(new CheckinSkipLoginCallback(this));
            Intent intent = getIntent();
            title = intent.getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
        isResumed = true;
        // Paired with deactivateApp in onPause.
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
        isResumed = false;
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the helper complete a Facebook login started from here.
        lifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleHelper.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putBoolean("user_skipped_login", userSkippedLogin);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        Session session = Session.getActiveSession();
        // An open session wins and clears any earlier skip, so a later resume without a session
        // falls back to the splash.
        if (session != null && session.isOpened()) {
            showFragment(1, false);
            userSkippedLogin = false;
        } else if (userSkippedLogin) {
            showFragment(1, false);
        } else {
            showFragment(0, false);
        }
    }

    /**
     * Settings goes on the back stack, so Back returns to the fragment shown before it.
     */
    public void showSettingsFragment() {
        showFragment(2, true);
    }

    /**
     * Static entry point used by the session status callback.
     */
    public static void dispatchSessionState(FacebookCheckinActivity activity, Session session, SessionState state, Exception exception) {
        activity.onSessionStateChanged(session, state, exception);
    }

    private void onSessionStateChanged(Session session, SessionState state, Exception exception) {
        if (isResumed) {
            FragmentManager manager = getSupportFragmentManager();
            int backStackSize = manager.getBackStackEntryCount();
            // Queues one pop per entry to empty the back stack before switching fragments.
            for (int i = 0; i < backStackSize; i++) {
                manager.popBackStack();
            }

            // OPENED shows selection and a closed state shows splash; any other state leaves the
            // fragments as they are.
            if (state.equals(SessionState.OPENED)) {
                showFragment(1, false);
            } else if (state.isClosed()) {
                showFragment(0, false);
            }
        }
    }

    /**
     * Static wrapper that lets helper classes switch fragments.
     */
    public static void showFragment(FacebookCheckinActivity activity, int fragmentIndex, boolean addToBackStack) {
        activity.showFragment(fragmentIndex, addToBackStack);
    }

    private void showFragment(int fragmentIndex, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // For example, index 2 shows settings and hides splash and selection.
            if (i == fragmentIndex) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // Only showSettingsFragment passes true among the calls in this class.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
