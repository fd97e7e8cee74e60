/*
 * Binds one row per MediaElement, reusing a recycled row or inflating rowLayout, and loads the
 * thumbnail URL, after SecureImageDownloader.updateImagePath, into the row's image. No position is
 * marked here, so every row looks alike.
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
 * The detail screen's preview strip: one row per media element, its galleryRowImage holding the
 * thumbnail loaded from the API server.
 */
public class GalleryPreviewListAdapter extends ArrayAdapter<MediaElement> {

	private final int rowLayout;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;

	public GalleryPreviewListAdapter(Context context, int rowLayout, int textViewResourceId, ArrayList<MediaElement> items,
									 ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		// The extra text view id only goes to the ArrayAdapter constructor; getView does its own
		// binding and never calls the superclass's.
		super(context, rowLayout, textViewResourceId, items);
		this.rowLayout = rowLayout;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		// galleryRowImage is a container here, not the image: the ImageView is its first child, so
		// the row layout must keep the image at index 0 or the cast fails.
		ImageView thumbnail = (ImageView) ((ViewGroup) row.findViewById(R.id.galleryRowImage)).getChildAt(0);
		imageLoader.displayImage(SecureImageDownloader.updateImagePath(getItem(position).getThumbnailUrl()), thumbnail, displayOptions);
		return row;
	}
}
