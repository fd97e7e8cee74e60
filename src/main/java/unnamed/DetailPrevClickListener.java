/*
 * Moves the detail screen's horizontal preview strip back by one item. The strip is looked up
 * through the activity's static accessor on each click rather than stored.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.horizontallistview.widget.HListView;

/**
 * prev_btn: scrolls the preview strip one item back.
 */
public class DetailPrevClickListener implements View.OnClickListener {

    private final LandmarkDetailActivity activity;

    public DetailPrevClickListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HListView list = LandmarkDetailActivity.getGalleryList(activity);
        // Clamped at zero, so on the first item, or with no selection (position -1), the strip
        // selects item 0.
        list.setSelection(Math.max(0, list.getSelectedItemPosition() - 1));
    }
}
