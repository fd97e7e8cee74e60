// Stand-in for Vuforia's Tracker (com.qualcomm.vuforia, not served): a tracker that starts and stops.
package com.qualcomm.vuforia;

public class Tracker {

    private boolean started;

    public boolean start() {
        started = true;
        return true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
