/*
 * Names which step of an AR session failed: SampleApplicationSession builds one with a code from
 * the constants below and either hands it to onInitARDone or throws it from its start and stop
 * calls.
 */
package com.fenleria.wowapp.vuforia;

/**
 * A step of the AR session that failed: its code says which.
 */
public class SampleApplicationException extends Exception {

    public static final int INITIALIZATION_FAILURE = 0;
    public static final int TRACKERS_INITIALIZATION_FAILURE = 1;
    public static final int LOADING_TRACKERS_FAILURE = 2;
    public static final int UNLOADING_TRACKERS_FAILURE = 3;
    public static final int TRACKERS_DEINITIALIZATION_FAILURE = 4;
    public static final int CAMERA_INITIALIZATION_FAILURE = 5;

    private final int code;

    public SampleApplicationException(int code, String message) {
        super(message);
        this.code = code;
    }
}
