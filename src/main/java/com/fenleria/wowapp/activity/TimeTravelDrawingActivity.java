/*
 * Hosts the drawing screen: onCreate inflates the layout, shows the shared static background
 * bitmap under a DrawingView, and gives each tool, undo and save button a listener object built
 * with this activity. Those listeners reach the activity's private state back through the static
 * getters. Camera and gallery picks go through an ImageChooserManager. Its request code and
 * returned path are kept in the saved-instance bundle, so onActivityResult can rebuild the manager
 * after recreation before submitting the result. Chosen images and chooser errors are handled on
 * the UI thread by ImageChosenTask and ImageErrorTask, and Back only leaves through a confirmation
 * dialog.
 */
package com.fenleria.wowapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.dialogresolver.TransparentProgressDialog;
import com.fenleria.wowapp.imagebackresolver.DrawingView;
import com.fenleria.wowapp.imagechooser.ImageChooserListener;
import com.fenleria.wowapp.imagechooser.ImageChooserManager;
import com.fenleria.wowapp.imagechooser.utils.ImageChooser;
import com.fenleria.wowapp.utils.Constants;
import com.fenleria.wowapp.utils.Logger;

import unnamed.BitmapSaveCallback;
import unnamed.ClearAllToolClickListener;
import unnamed.CropToolClickListener;
import unnamed.EraserToolClickListener;
import unnamed.ExitCancelListener;
import unnamed.ExitConfirmListener;
import unnamed.FillBucketToolClickListener;
import unnamed.ImageChosenTask;
import unnamed.ImageErrorTask;
import unnamed.OverlayToolClickListener;
import unnamed.PenToolClickListener;
import unnamed.SaveClickListener;
import unnamed.UndoClickListener;

public class TimeTravelDrawingActivity extends Activity implements
		ImageChooserListener {


	/**
	 * Null until a camera or gallery request builds one, and null again after the activity is
	 * recreated; onActivityResult then rebuilds it from chooserRequestCode and chosenImagePath.
	 */
	private ImageChooserManager imageChooserManager;
	private int chooserRequestCode;
	/**
	 * Static, so they outlive any one instance; onCreate shows mainBackImageBitmap only when it is
	 * non-null and otherwise leaves the layout's own image.
	 */
	public static Bitmap mainBackImageBitmap, overLayImageBitmap;
	public static ImageView mDrawingBack;
	
	private String chosenImagePath;
	private DrawingView drawingView;
	private ImageButton undoButton, saveButton;
	private View selectedView;

	private TransparentProgressDialog progressDialog;
	private String drawingTitle;
	private int drawingYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			if (savedInstanceState != null) {
				// Restores what onSaveInstanceState kept, so recreateChooser can resolve the result.
				chooserRequestCode = savedInstanceState.getInt("chooser_type");
				chosenImagePath = savedInstanceState.getString("media_path");
			}
			setContentView(R.layout.drawing_activity_layout);
			progressDialog = new TransparentProgressDialog(this);

			Constants.size_changed = true;

			drawingView = (DrawingView) findViewById(R.id.drawing_layout);
			drawingView.setBitmapSaveCallBack(new BitmapSaveCallback(this));
			mDrawingBack = (ImageView) findViewById(R.id.mainImage);

			if (mainBackImageBitmap != null) {

				mDrawingBack.setImageBitmap(mainBackImageBitmap);
			}

			undoButton = (ImageButton) findViewById(R.id.undo_btn);
			undoButton.setOnClickListener(undoListener);
			saveButton = (ImageButton) findViewById(R.id.save_btn);
			saveButton.setOnClickListener(saveListener);

			findViewById(R.id.pen_tool).setOnClickListener(
					new PenToolClickListener(this));
			findViewById(R.id.eraser_tool).setOnClickListener(
					new EraserToolClickListener(this));
			findViewById(R.id.fill_bucket_tool).setOnClickListener(
					new FillBucketToolClickListener(this));
			findViewById(R.id.crop_tool).setOnClickListener(
					new CropToolClickListener(this));
			findViewById(R.id.overlay_tool).setOnClickListener(
					new OverlayToolClickListener(this));
			findViewById(R.id.clear_all_tool).setOnClickListener(
					new ClearAllToolClickListener(this));

			// A missing "title" extra gives null and a missing "year" gives 0; getDrawingTitle and
			// getDrawingYear return these as they are.
			drawingTitle = getIntent().getStringExtra("title");
			drawingYear = getIntent().getIntExtra("year", 0);

		} catch (Exception e) {
			// Any setup failure is only printed, so onCreate returns normally with just the views
			// wired before the throw.
			e.printStackTrace();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("chooser_type", chooserRequestCode);
		outState.putString("media_path", chosenImagePath);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logger.mActivity points at this activity only between onResume and onPause, and is null
		// while the screen is in the background.
		Logger.mActivity = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.mActivity = null;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * These static accessors let the listener and task classes, which are given only the activity,
	 * read and set its private fields.
	 */
	public static DrawingView getDrawingView(TimeTravelDrawingActivity activity) {
		return activity.drawingView;
	}

	public static void setSelectedView(TimeTravelDrawingActivity activity, View imageView) {
		activity.selectedView = imageView;
	}

	public static View getSelectedView(TimeTravelDrawingActivity activity) {
		return activity.selectedView;
	}

	public static TransparentProgressDialog getProgressDialog(TimeTravelDrawingActivity activity) {
		return activity.progressDialog;
	}

	public static String getDrawingTitle(TimeTravelDrawingActivity activity) {
		return activity.drawingTitle;
	}

	public static int getDrawingYear(TimeTravelDrawingActivity activity) {
		return activity.drawingYear;
	}




	public static void invokeCameraImage(TimeTravelDrawingActivity activity) {
		activity.requestCameraImage();
	}

	private void requestCameraImage() {
		// Set before choose() so the code is already in place if onSaveInstanceState runs while
		// the camera is open.
		chooserRequestCode = ImageChooserManager.CHOOSE_CAMERA;
		imageChooserManager = new ImageChooserManager(this, ImageChooserManager.CHOOSE_CAMERA);
		imageChooserManager.setImageChooserListener(this);
		try {
			// Here the progress dialog is dismissed before choose() launches the camera, and any
			// exception is dropped without calling onError.
			onImageRequested(ImageChooserManager.CHOOSE_CAMERA);
			chosenImagePath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
		} catch (Exception e) {

		}

	}

	public static void invokeGalleryImage(TimeTravelDrawingActivity activity) {
		activity.requestGalleryImage();
	}

	private void requestGalleryImage() {
		chooserRequestCode = ImageChooserManager.CHOOSE_GALLERY;
		imageChooserManager = new ImageChooserManager(this, ImageChooserManager.CHOOSE_GALLERY);
		imageChooserManager.setImageChooserListener(this);
		try {
			// Unlike the camera path, choose() runs before the dialog is dismissed, and exceptions
			// other than IllegalArgumentException are reported through onError.
			chosenImagePath = imageChooserManager.choose();
			onImageRequested(ImageChooserManager.CHOOSE_GALLERY);

		} catch (IllegalArgumentException e) {
		} catch (Exception e) {
			onError(e.getMessage());
		}

	}

	/**
	 * Only dismisses the progress dialog when it is showing; requestCode is not read. A failure
	 * shows the exception's cause in a short toast.
	 */
	public void onImageRequested(int requestCode)

	{
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			
				Toast.makeText(
						getApplicationContext(), "" + e.getCause(),
						Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onImageChosen(ImageChooser image) {

		try {
			// runOnUiThread runs ImageChosenTask at once when already on the UI thread, otherwise
			// it posts the task there.
			runOnUiThread(new ImageChosenTask(this, image));
		} catch (Exception e) {
			
				Toast.makeText(
						getApplicationContext(), "" + e.getCause(),
						Toast.LENGTH_SHORT).show();
		}

	}
	@Override
	public void onError(final String reason) {

		try {
			// ImageErrorTask is given only the activity, not reason.
			runOnUiThread(new ImageErrorTask(this));
		} catch (Exception e) {
			
				Toast.makeText(
						getApplicationContext(), "" + e.getCause(),
						Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// A null manager here means the activity was recreated after the chooser launched, so
			// it is rebuilt from the restored request code and path before the result is
			// submitted.
			if (imageChooserManager == null) {
				recreateChooser();

			}
			imageChooserManager.submit(requestCode, data);

		} catch (Exception e) {
			
				Toast.makeText(
						getApplicationContext(), "" + e.getCause(),
						Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {

		// ExitConfirmListener and ExitCancelListener, both given this activity, decide what YES
		// and NO do.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit ???");
		builder.setMessage("Are you sure to exit? \n"
				+ "If you exit, all your saved drawing will be lost.");
		builder.setPositiveButton("YES", new ExitConfirmListener(this));
		builder.setNegativeButton("NO", new ExitCancelListener(this));
		builder.create().show();
	}

	private void recreateChooser() {
		try {
			// The four-argument constructor is used here, and reinitialize(chosenImagePath) points
			// the rebuilt manager at the path choose() returned earlier.
			imageChooserManager = new ImageChooserManager(this, chooserRequestCode,
					"myfolder", true);
			imageChooserManager.setImageChooserListener(this);
			imageChooserManager.reinitialize(chosenImagePath);
		} catch (Exception e) {
			
				Toast.makeText(
						getApplicationContext(), "" + e.getCause(),
						Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Field initializers run at construction, before onCreate, so both listeners already exist
	 * when onCreate attaches them.
	 */
	private View.OnClickListener undoListener = new UndoClickListener(this);

	private View.OnClickListener saveListener = new SaveClickListener(this);
}
