// Stand-in for Vuforia's TrackerManager (com.qualcomm.vuforia, not served): the trackers by type.
package com.qualcomm.vuforia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackerManager {

    private static final TrackerManager INSTANCE = new TrackerManager();

    private final Map<Type, Tracker> trackers = new HashMap<Type, Tracker>();

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    /** The tracker of that type, made once; null before Vuforia is initialised. */
    public Tracker initTracker(Type type) {
        if (!Vuforia.isInitialized()) {
            return null;
        }
        // Only image trackers are made here; Vuforia also makes trackers of its other types.
        if (!trackers.containsKey(type) && type == ImageTracker.getClassType()) {
            trackers.put(type, new ImageTracker());
        }
        return trackers.get(type);
    }

    public Tracker getTracker(Type type) {
        return trackers.get(type);
    }

    public boolean deinitTracker(Type type) {
        return trackers.remove(type) != null;
    }

    void clear() {
        trackers.clear();
    }

    /** The trackables of the active datasets of the started image trackers. */
    List<Trackable> trackablesTracked() {
        List<Trackable> tracked = new ArrayList<Trackable>();
        for (Tracker tracker : trackers.values()) {
            if (tracker instanceof ImageTracker && tracker.isStarted()) {
                DataSet active = ((ImageTracker) tracker).getActiveDataSet();
                if (active != null) {
                    for (int i = 0; i < active.getNumTrackables(); i++) {
                        tracked.add(active.getTrackable(i));
                    }
                }
            }
        }
        return tracked;
    }
}
