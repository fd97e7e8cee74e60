/*
 * Binds one row per DetectableItem: a recycled row is reused or rowLayout is inflated, the item's
 * imagePath goes to the image loader for the row's image view, and the row is activated only when
 * its position equals selected. onClicked stores a new position and notifies the data set, so the
 * shown rows are bound again and the mark moves to the clicked picture.
 */
package com.fenleria.wowapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.gallery.DetectableItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The image-target detection's strip: the pictures to look for, from the app's assets; the clicked
 * one is marked.
 */
public class DetectableListAdapter extends ArrayAdapter<DetectableItem> {

	private final int rowLayout;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;
	private int selected;

	public DetectableListAdapter(Context context, int rowLayout, ArrayList<DetectableItem> items, int selected,
								 ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		super(context, rowLayout, items);
		this.rowLayout = rowLayout;
		this.selected = selected;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
	}

	/** Marks the picture at that position. */
	public void onClicked(int index) {
		selected = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		// Activation is set on every bind, so a recycled row that was marked for another position
		// is unmarked here.
		row.setActivated(position == selected);
		imageLoader.displayImage(getItem(position).imagePath, (ImageView) row.findViewById(R.id.image), displayOptions);
		return row;
	}
}
