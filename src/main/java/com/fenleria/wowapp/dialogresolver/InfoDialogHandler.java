package com.fenleria.wowapp.dialogresolver;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.database.DatabaseHelper;
import com.fenleria.wowapp.gpsarresolver.GPSLocationInfoClickListener;
import com.fenleria.wowapp.gpsarresolver.GPSLocationPoint;

import java.util.ArrayList;

/**
 * The info dialog, a view shown inside the screen's root: a clicked target's title and its
 * landmark's description. Outside the detail screen an explore button opens the target's detail;
 * a close button hides the dialog.
 */
public class InfoDialogHandler implements GPSLocationInfoClickListener {

	private final Context context;
	private final View dialogView;
	private final boolean fromDetail;
	private ArrayList<GPSLocationPoint> targetLocations;
	private int targetIndex;

	public InfoDialogHandler(Context context, View root) {
		this(context, root, false);
	}

	public InfoDialogHandler(Context context, View root, boolean fromDetail) {
		this.context = context;
		this.fromDetail = fromDetail;
		// Added to root hidden; root must be a ViewGroup.
		dialogView = LayoutInflater.from(root.getContext()).inflate(R.layout.dialog_info, (ViewGroup) root, false);
		dialogView.setVisibility(View.GONE);
		((ViewGroup) root).addView(dialogView);

		dialogView.findViewById(R.id.btn_info_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		View explore = dialogView.findViewById(R.id.btn_explore);
		// On the detail screen the explore button is hidden, since that screen is already showing.
		explore.setVisibility(fromDetail ? View.GONE : View.VISIBLE);
		explore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
				// targets are listed by landmark id, so the index is the landmark id - 1
				Intent intent = new Intent(InfoDialogHandler.this.context, LandmarkDetailActivity.class);
				intent.putExtra("index", targetIndex);
				// Needed when context is not an Activity, such as the application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				InfoDialogHandler.this.context.startActivity(intent);
			}
		});
	}

	/** The targets whose indexes the clicks give. */
	public void setTargetLocation(ArrayList<GPSLocationPoint> targetLocations) {
		this.targetLocations = targetLocations;
	}

	/** Shows the dialog for the target at that index (its landmark id - 1). */
	@Override
	public void onLocationInfoClick(GPSLocationPoint point, int index) {
		targetIndex = index;
		// Each click opens and closes the database connection. Index 0 reads landmark 1.
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		String info = helper.getLandmarkInfoByID(index + 1);
		helper.closeConnecion();
		((TextView) dialogView.findViewById(R.id.txt_title)).setText(point.title);
		((TextView) dialogView.findViewById(R.id.txt_info)).setText(info);
		// Shown only after both texts are set, so the previous target's texts never flash.
		dialogView.setVisibility(View.VISIBLE);
	}

	public void hide() {
		dialogView.setVisibility(View.GONE);
	}
}
