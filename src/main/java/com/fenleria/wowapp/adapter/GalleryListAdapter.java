/*
 * Binds one row per MediaElement the same way: a recycled row or a fresh rowLayout, with the
 * thumbnail URL passed through SecureImageDownloader.updateImagePath and then handed to the image
 * loader for galleryRowImage. selectedIndex comes from the constructor and is replaced by
 * onClicked, whose notifyDataSetChanged makes every shown row bind again, so only the row at that
 * position stays activated.
 */
package com.fenleria.wowapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.imageloader.SecureImageDownloader;
import com.fenleria.wowapp.retrofit.generated.MediaElement;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The photo gallery's thumbnail strip: one row per media element, its thumbnail loaded from the
 * API server; the clicked row is marked.
 */
public class GalleryListAdapter extends ArrayAdapter<MediaElement> {

	private final int rowLayout;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;
	/**
	 * Not checked against the item count: a position outside 0 to count - 1 leaves no row
	 * activated.
	 */
	private int selectedIndex;

	public GalleryListAdapter(Context context, int rowLayout, ArrayList<MediaElement> items, int selectedIndex,
							  ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		super(context, rowLayout, items);
		this.rowLayout = rowLayout;
		this.selectedIndex = selectedIndex;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
	}

	/** Marks the row at that position. */
	public void onClicked(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		row.setActivated(position == selectedIndex);
		// The loader gets the path that updateImagePath returns, not the raw thumbnail URL.
		imageLoader.displayImage(SecureImageDownloader.updateImagePath(getItem(position).getThumbnailUrl()),
				(ImageView) row.findViewById(R.id.galleryRowImage), displayOptions);
		return row;
	}
}
