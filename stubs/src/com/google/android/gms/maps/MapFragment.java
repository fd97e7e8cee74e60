// Stand-in for Google Maps' MapFragment (com.google.android.gms.maps, not served): a fragment whose
// view is an empty frame and whose GoogleMap keeps markers and camera and draws nothing.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /** The fragment's map; it is there as soon as the fragment is. */
    public GoogleMap getMap() {
        // Never null here, unlike Google Maps' getMap before the view exists.
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
