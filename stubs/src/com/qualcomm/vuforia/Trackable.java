// Stand-in for Vuforia's Trackable (com.qualcomm.vuforia, not served): a named target of a dataset.
package com.qualcomm.vuforia;

public class Trackable {

    private final String name;
    private Object userData;
    private boolean extendedTracking;

    Trackable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean setUserData(Object data) {
        userData = data;
        return true;
    }

    public boolean startExtendedTracking() {
        extendedTracking = true;
        return true;
    }
}
