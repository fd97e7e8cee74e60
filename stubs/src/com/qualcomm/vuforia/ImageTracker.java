// Stand-in for Vuforia's ImageTracker (com.qualcomm.vuforia, not served): creates, activates and
// destroys the datasets of image targets.
package com.qualcomm.vuforia;

import java.util.ArrayList;
import java.util.List;

public class ImageTracker extends Tracker {

    private static final Type CLASS_TYPE = new Type();

    private final List<DataSet> dataSets = new ArrayList<DataSet>();
    private DataSet activeDataSet;

    public static Type getClassType() {
        return CLASS_TYPE;
    }

    public DataSet createDataSet() {
        DataSet dataSet = new DataSet();
        dataSets.add(dataSet);
        return dataSet;
    }

    /** One dataset is active at a time; an unknown one, or one that did not load, is refused. */
    public boolean activateDataSet(DataSet dataSet) {
        if (!dataSets.contains(dataSet) || !dataSet.isLoaded() || activeDataSet != null) {
            return false;
        }
        activeDataSet = dataSet;
        dataSet.setActive(true);
        return true;
    }

    public boolean deactivateDataSet(DataSet dataSet) {
        if (activeDataSet != dataSet) {
            return false;
        }
        activeDataSet = null;
        dataSet.setActive(false);
        return true;
    }

    public DataSet getActiveDataSet() {
        return activeDataSet;
    }

    /** An active dataset can't be destroyed. */
    public boolean destroyDataSet(DataSet dataSet) {
        if (dataSet == activeDataSet) {
            return false;
        }
        return dataSets.remove(dataSet);
    }
}
