// Stand-in for Vuforia's CameraDevice (com.qualcomm.vuforia, a camera device, not served). Its camera
// sees nothing by itself: show(...) puts trackables in view and frame() takes a camera frame.
package com.qualcomm.vuforia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraDevice {

    private static final CameraDevice INSTANCE = new CameraDevice();

    private boolean initialized;
    private boolean started;
    private final List<String> inView = new ArrayList<String>();
    private State lastState = new State(new ArrayList<TrackableResult>());

    public static CameraDevice getInstance() {
        return INSTANCE;
    }

    public boolean init(int camera) {
        initialized = Vuforia.isInitialized();
        return initialized;
    }

    public boolean start() {
        started = initialized;
        return started;
    }

    public boolean stop() {
        boolean wasStarted = started;
        started = false;
        return wasStarted;
    }

    public boolean deinit() {
        initialized = false;
        started = false;
        return true;
    }

    /** Focus modes are the device's: accepted while the camera runs. */
    public boolean setFocusMode(int mode) {
        // Any mode is accepted while the camera is started; a real device can refuse modes it
        // lacks.
        return started;
    }

    /** Puts the trackables of those names in front of the camera, or nothing when none are given. */
    public void show(String... names) {
        inView.clear();
        inView.addAll(Arrays.asList(names));
    }

    /**
     * One camera frame, while the camera runs: a result for each trackable in view that belongs to
     * an active dataset of a started tracker; the State goes to the update callback and to Renderer.
     */
    public State frame() {
        List<TrackableResult> results = new ArrayList<TrackableResult>();
        if (started) {
            for (Trackable trackable : TrackerManager.getInstance().trackablesTracked()) {
                if (inView.contains(trackable.getName())) {
                    results.add(new TrackableResult(trackable));
                }
            }
        }
        lastState = new State(results);
        Vuforia.update(lastState);
        return lastState;
    }

    State getLastState() {
        return lastState;
    }
}
