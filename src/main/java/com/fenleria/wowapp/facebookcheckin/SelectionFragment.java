/*
 * Builds the check-in screen: the landmark title from LandmarkDetailActivity.title and a one-row
 * list showing the place held by the ApplicationWOW application object. Tapping that row opens
 * PickerActivity for places, and a RESULT_OK return rebuilds the row from the application's place.
 * The check-in button shows the activity's settings fragment when there is no open Facebook
 * session, and otherwise posts a status update at that place and reports the outcome in a toast.
 */
package com.fenleria.wowapp.facebookcheckin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphPlace;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.activity.FacebookCheckinActivity;
import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.application.ApplicationWOW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The check-in itself: the landmark's name, the place picked near the visitor, and the check-in
 * button, which posts at that place with an open Facebook session, or asks to log in first.
 */
public class SelectionFragment extends Fragment {

    /**
     * Request code for the place picker, matched in onActivityResult.
     */
    private static final int PICK_PLACE = 1;

    /**
     * Kept so showPlace can find the list again after onCreateView, when the picker returns.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fb_selection, container, false);
        ((TextView) view.findViewById(R.id.txt_title_name)).setText(LandmarkDetailActivity.title);

        FullListView list = (FullListView) view.findViewById(R.id.selection_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Intent intent = new Intent(getActivity(), PickerActivity.class);
                intent.setData(PickerActivity.PLACE_PICKER);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, PICK_PLACE);
            }
        });
        // Runs before any pick too; with no place yet the row shows the no-place text.
        showPlace();

        view.findViewById(R.id.btn_check_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIn();
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the row as it was.
        if (requestCode == PICK_PLACE && resultCode == Activity.RESULT_OK) {
            showPlace();
        }
    }

    /**
     * Read anew on each call, so a place set after the screen opened is the one shown and posted.
     */
    private GraphPlace selectedPlace() {
        return ((ApplicationWOW) getActivity().getApplication()).getSelectedPlace();
    }

    /** The place row: where the visitor is, or that no place is picked yet. */
    private void showPlace() {
        GraphPlace place = selectedPlace();
        // The keys match the SimpleAdapter's from array, which maps label to text1 and place to
        // text2 in the same order.
        Map<String, String> row = new HashMap<String, String>();
        row.put("label", getString(R.string.action_location));
        row.put("place", place != null ? place.getName() : getString(R.string.no_place_selected));
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        rows.add(row);
        ((FullListView) view.findViewById(R.id.selection_list)).setAdapter(new SimpleAdapter(getActivity(), rows,
                R.layout.layout_fb_listitem, new String[]{"label", "place"}, new int[]{R.id.text1, R.id.text2}));
    }

    private void checkIn() {
        Session session = Session.getActiveSession();
        // No request is made without an opened session; the activity's settings fragment is shown
        // instead.
        if (session == null || !session.isOpened()) {
            ((FacebookCheckinActivity) getActivity()).showSettingsFragment();
            return;
        }
        String message = "I am at " + LandmarkDetailActivity.title + "!";
        Request.newStatusUpdateRequest(session, message, selectedPlace(), null, new Request.Callback() {
            @Override
            public void onCompleted(Response response) {
                // The callback may come after the fragment has left its activity; then getActivity
                // is null and getString could not run, so no toast is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), response.getError() == null
                            ? getString(R.string.successfully_posted_post)
                            : getString(R.string.exception, response.getError().getErrorMessage()), Toast.LENGTH_LONG).show();
                }
            }
        }).executeAsync();
    }
}
