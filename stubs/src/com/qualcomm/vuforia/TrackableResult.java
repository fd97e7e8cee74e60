// Stand-in for Vuforia's TrackableResult (com.qualcomm.vuforia, not served): a trackable seen in a frame.
package com.qualcomm.vuforia;

public class TrackableResult {

    private final Trackable trackable;

    TrackableResult(Trackable trackable) {
        this.trackable = trackable;
    }

    public Trackable getTrackable() {
        return trackable;
    }
}
