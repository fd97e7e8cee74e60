package com.fenleria.wowapp.dialogresolver;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.gallery.GalleryDatabase;
import com.fenleria.wowapp.gallery.GalleryItem;

import java.util.ArrayList;

/**
 * The time-travel dialog, a view shown inside the screen's root under the time-travel button: the
 * decades of the landmark's (or location's) historical pictures. A pick tells the listener that
 * decade's position in the time-travel gallery's list.
 */
public class TimeTravelDialogHandler {

	private final View root;
	private final ImageButton button;
	private final View dialogView;

	public TimeTravelDialogHandler(Context context, View root, ImageButton button, int index, boolean isLocation,
								   final TimeTravelDialogListener listener, Activity activity) {
		this.root = root;
		this.button = button;
		dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_time_travel, (ViewGroup) root, false);
		dialogView.setVisibility(View.GONE);
		((ViewGroup) root).addView(dialogView);

		// With isLocation true, index selects a location's pictures; otherwise a landmark's.
		ArrayList<GalleryItem> items = isLocation
				? GalleryDatabase.getGallerySubTypeTimeTravelItem(index)
				: GalleryDatabase.getGalleryTimeTravelItem(index);
		LinearLayout list = (LinearLayout) dialogView.findViewById(R.id.time_travel_dialog_parent);
		for (int i = 0; i < items.size(); i++) {
			// the time-travel gallery's list starts with a blank entry
			final int position = i + 1;
			TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.time_travel_dialog_row, list, false);
			row.setText(items.get(i).getTimeLine() + "s");
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hidden before the listener is told, so the dialog is closed whatever the
					// listener does.
					dialogView.setVisibility(View.GONE);
					// For example, the third row reports position 3.
					listener.timeTravelItemSelected(position);
				}
			});
			list.addView(row);
		}
	}

	/** Places the dialog under the button, once the sizes are known. */
	public void setDialogPosition() {
		// Both positions are in window coordinates, so their difference is the button's offset
		// inside root.
		int[] buttonAt = new int[2];
		int[] rootAt = new int[2];
		button.getLocationInWindow(buttonAt);
		root.getLocationInWindow(rootAt);
		dialogView.setX(buttonAt[0] - rootAt[0]);
		// For example, a button at (300, 500), root at (0, 100) and button height 80 put the
		// dialog at (300, 480).
		dialogView.setY(buttonAt[1] - rootAt[1] + button.getHeight());
	}

	/** Shows the dialog, or hides it when it shows. */
	public void toggle() {
		// GONE counts as hidden, and so does INVISIBLE; both become VISIBLE.
		dialogView.setVisibility(dialogView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
