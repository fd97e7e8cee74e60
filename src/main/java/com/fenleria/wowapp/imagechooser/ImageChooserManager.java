package com.fenleria.wowapp.imagechooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.fenleria.wowapp.imagechooser.utils.ImageChooser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture from the camera (CHOOSE_CAMERA) or the gallery (CHOOSE_GALLERY) for the activity:
 * choose() starts the request for a result, and submit() turns the activity's result into the
 * chosen picture's file for the listener.
 */
public class ImageChooserManager {

	/**
	 * These are also the request codes: submit only acts on a result whose request code equals the
	 * manager's type.
	 */
	public static final int CHOOSE_CAMERA = 291;
	public static final int CHOOSE_GALLERY = 294;

	private final Activity activity;
	private final int type;
	private final File folder;
	private String filePath;
	private ImageChooserListener listener;

	public ImageChooserManager(Activity activity, int type) {
		this(activity, type, "wowapp", true);
	}

	/**
	 * @param folderName the folder under the pictures directory that takes the pictures
	 */
	public ImageChooserManager(Activity activity, int type, String folderName, boolean shouldCreateThumbnails) {
		this.activity = activity;
		this.type = type;
		// The folder is only made when a picture is chosen or submitted.
		this.folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
	}

	public void setImageChooserListener(ImageChooserListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts the camera, into a new file whose path it returns, or the gallery picker (null).
	 */
	public String choose() throws Exception {
		folder.mkdirs();
		Intent intent;
		if (type == CHOOSE_CAMERA) {
			// The millisecond time keeps the names of successive captures apart.
			filePath = new File(folder, "capture_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
		} else if (type == CHOOSE_GALLERY) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			throw new IllegalArgumentException("Cannot choose images of type " + type);
		}
		activity.startActivityForResult(intent, type);
		return filePath;
	}

	/** Restores the camera's file path after the activity was recreated. */
	public void reinitialize(String path) {
		// Without this, a camera result after recreation finds no path and reports an error.
		this.filePath = path;
	}

	/**
	 * The result of the request: the camera's file, or the gallery's picture copied into the
	 * folder, to the listener; onError when there is none.
	 */
	public void submit(int requestCode, Intent data) {
		try {
			if (requestCode != type) {
				return;
			}
			if (type == CHOOSE_GALLERY) {
				// A result with no data fails here and is reported through onError.
				Uri uri = data.getData();
				// A manager rebuilt after recreation has not run choose(), which makes the folder.
				folder.mkdirs();
				filePath = new File(folder, "picked_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
				InputStream in = activity.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(filePath);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
			}
			// A cancelled capture leaves no file or an empty one, which reports an error.
			if (filePath != null && new File(filePath).length() > 0) {
				listener.onImageChosen(new ImageChooser(filePath));
			} else {
				listener.onError("No picture was taken.");
			}
		} catch (Exception e) {
			listener.onError("The picture could not be read.");
		}
	}
}
