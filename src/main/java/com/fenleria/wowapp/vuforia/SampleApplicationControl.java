package com.fenleria.wowapp.vuforia;

import com.qualcomm.vuforia.State;

/**
 * What an AR activity does for its SampleApplicationSession: its trackers and their data, and
 * what it does once AR is initialised and on every camera frame.
 */
public interface SampleApplicationControl {

    /**
     * Each do* returns false on failure. The session turns init, load, unload and deinit failures
     * into SampleApplicationExceptions.
     */
    boolean doInitTrackers();

    boolean doLoadTrackersData();

    boolean doStartTrackers();

    boolean doStopTrackers();

    boolean doUnloadTrackersData();

    boolean doDeinitTrackers();

    /**
     * AR initialisation has ended.
     * @param e null on success, else what failed
     */
    void onInitARDone(SampleApplicationException e);

    /** The State of a camera frame. */
    void onQCARUpdate(State state);
}
