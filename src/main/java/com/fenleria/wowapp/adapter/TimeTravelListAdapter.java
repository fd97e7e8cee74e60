package com.fenleria.wowapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.gallery.GalleryItem;

import java.util.ArrayList;

/**
 * The decade strip of the time-travel gallery: each row its decade ("1950s"), the blank first item
 * an empty row. The selected row is marked, and its view is reported to the listener.
 */
public class TimeTravelListAdapter extends ArrayAdapter<GalleryItem> {

	private final TimeTravelListListener listener;
	private int selectedIndex;

	public TimeTravelListAdapter(Context context, ArrayList<GalleryItem> items, int selectedIndex,
								 TimeTravelListListener listener) {
		// Resource id 0, because getView builds its rows in code and inflates no layout.
		super(context, 0, items);
		this.selectedIndex = selectedIndex;
		this.listener = listener;
	}

	/** Marks another row as the selected one. */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are plain TextViews made here. A recycled view of another type is not reused.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
		int timeLine = getItem(position).getTimeLine();
		// A timeLine of 0 marks the blank entry and shows no text. For example, 1950 shows
		// "1950s".
		row.setText(timeLine == 0 ? "" : timeLine + "s");
		row.setGravity(Gravity.CENTER);
		// 72 dp converted to pixels. At density 2 that is 144 px.
		row.setMinWidth((int) (72 * getContext().getResources().getDisplayMetrics().density));
		row.setBackgroundResource(R.drawable.list_row_background);
		row.setActivated(position == selectedIndex);
		// Runs on every getView of the selected row, so the listener may be told again on each
		// redraw or scroll.
		if (position == selectedIndex) {
			listener.itemSelected(row, position);
		}
		return row;
	}
}
