// Stand-in for Vuforia's DataSet (com.qualcomm.vuforia, not served): loads a dataset XML and gives one
// Trackable per ImageTarget name in it, from the app's assets (storage type 1).
package com.qualcomm.vuforia;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class DataSet {

    public static final int STORAGE_APPRESOURCE = 1;

    private final List<Trackable> trackables = new ArrayList<Trackable>();
    private boolean loaded;
    private boolean active;

    DataSet() {
    }

    /** False for another storage type, or when the file can't be read or holds no ImageTarget. */
    public boolean load(String path, int storageType) {
        trackables.clear();
        loaded = false;
        // Only app assets load here; Vuforia also loads from app storage and from absolute paths.
        if (storageType != STORAGE_APPRESOURCE) {
            return false;
        }
        try {
            InputStream in = Vuforia.getActivity().getAssets().open(path);
            try {
                NodeList targets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                        .getElementsByTagName("ImageTarget");
                for (int i = 0; i < targets.getLength(); i++) {
                    trackables.add(new Trackable(((Element) targets.item(i)).getAttribute("name")));
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return false;
        }
        loaded = !trackables.isEmpty();
        return loaded;
    }

    boolean isLoaded() {
        return loaded;
    }

    public int getNumTrackables() {
        return trackables.size();
    }

    public Trackable getTrackable(int index) {
        return trackables.get(index);
    }

    public boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }
}
