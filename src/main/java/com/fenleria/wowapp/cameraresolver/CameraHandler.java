package com.fenleria.wowapp.cameraresolver;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The back camera behind the AR view: its preview in the preview layout, and the capture button,
 * which saves a picture as a JPEG in the pictures folder.
 */
public class CameraHandler {

	private final Context context;
	private final LinearLayout preview;
	private Camera camera;
	private SurfaceView previewView;

	public CameraHandler(Context context, LinearLayout preview, ImageButton capture) {
		this.context = context;
		this.preview = preview;
		capture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePicture();
			}
		});
	}

	/**
	 * Opens the back camera and shows its preview.
	 * @return false when no back camera can be had
	 */
	public boolean getCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Stops at the first back camera that opens. One that throws on open is skipped, and the
		// next back camera is tried.
		for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				try {
					camera = Camera.open(i);
				} catch (RuntimeException e) {
					// in use by another app
				}
			}
		}
		// With no usable back camera, nothing is added to the preview layout.
		if (camera == null) {
			return false;
		}
		previewView = new SurfaceView(context);
		// The preview can only start once the surface exists, so it starts in surfaceCreated
		// rather than here.
		previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				try {
					camera.setPreviewDisplay(holder);
					camera.startPreview();
				} catch (Exception e) {
					// the camera was released meanwhile
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
		preview.addView(previewView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return true;
	}

	/** Stops the preview and frees the camera for other apps. */
	public void releaseCamera() {
		// The preview is stopped before release. Setting camera to null makes takePicture and a
		// second release do nothing.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// Removing the surface lets the next getCamera add a fresh one without stacking views.
		if (previewView != null) {
			preview.removeView(previewView);
			previewView = null;
		}
	}

	private void takePicture() {
		// Clicks are ignored while no camera is open.
		if (camera == null) {
			return;
		}
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera taken) {
				File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				File file = new File(dir, "WOW_" + System.currentTimeMillis() + ".jpg");
				try {
					// The result of mkdirs is not checked. If the folder is missing,
					// FileOutputStream throws and the failure toast shows.
					dir.mkdirs();
					FileOutputStream out = new FileOutputStream(file);
					try {
						out.write(data);
					} finally {
						// Closes the stream even when the write fails. The IOException then
						// reaches the catch below.
						out.close();
					}
					Toast.makeText(context, "Picture saved to " + file.getPath(), Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					Toast.makeText(context, "The picture could not be saved", Toast.LENGTH_LONG).show();
				}
				// the preview stops while a picture is taken
				taken.startPreview();
			}
		});
	}
}
