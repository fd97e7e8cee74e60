/*
 * On a click, it moves the preview strip's selection one item forward and stops at the last item.
 */
package unnamed;

import android.view.View;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.horizontallistview.widget.HListView;

/**
 * next_btn: scrolls the preview strip one item on.
 */
public class DetailNextClickListener implements View.OnClickListener {

    private final LandmarkDetailActivity activity;

    public DetailNextClickListener(LandmarkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HListView list = LandmarkDetailActivity.getGalleryList(activity);
        // Clamped to the last position: with 5 items and item 4 selected, min(4, 5) keeps 4; with
        // nothing selected, -1 + 1 gives 0.
        list.setSelection(Math.min(list.getAdapter().getCount() - 1, list.getSelectedItemPosition() + 1));
    }
}
