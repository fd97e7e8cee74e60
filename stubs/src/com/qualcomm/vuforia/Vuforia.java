// Stand-in for Vuforia (com.qualcomm.vuforia, an AR engine, not served): init and deinit, and the
// update callback that gets the State of each camera frame (CameraDevice.frame).
package com.qualcomm.vuforia;

import android.app.Activity;

public class Vuforia {

    /** Told the State of every camera frame. */
    public interface UpdateCallbackInterface {
        void QCAR_onUpdate(State state);
    }

    private static Activity activity;
    private static UpdateCallbackInterface callback;

    /** Initialises the engine for that activity; 100 (done) on success, -1 without an activity. */
    public static int init(Activity initActivity) {
        if (initActivity == null) {
            return -1;
        }
        activity = initActivity;
        // Done in one call here; Vuforia's init is called repeatedly and reports its progress up
        // to 100.
        return 100;
    }

    public static void deinit() {
        activity = null;
        callback = null;
        TrackerManager.getInstance().clear();
    }

    public static boolean isInitialized() {
        return activity != null;
    }

    /** The activity the engine runs in: datasets stored in the app (storage type 1) come from its assets. */
    static Activity getActivity() {
        return activity;
    }

    public static void registerCallback(UpdateCallbackInterface updateCallback) {
        callback = updateCallback;
    }

    static void update(State state) {
        if (callback != null) {
            callback.QCAR_onUpdate(state);
        }
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    /** The stand-in's video background is opaque. */
    public static boolean requiresAlpha() {
        return false;
    }
}
