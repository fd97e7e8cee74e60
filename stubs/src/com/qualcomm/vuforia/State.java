// Stand-in for Vuforia's State (com.qualcomm.vuforia, not served): the results of one camera frame.
package com.qualcomm.vuforia;

import java.util.List;

public class State {

    private final List<TrackableResult> results;

    State(List<TrackableResult> results) {
        this.results = results;
    }

    public int getNumTrackableResults() {
        return results.size();
    }

    public TrackableResult getTrackableResult(int index) {
        return results.get(index);
    }
}
