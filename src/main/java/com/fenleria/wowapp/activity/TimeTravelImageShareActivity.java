/*
 * Shows a finished image with an editable caption and offers ways to share it. onCreate reads the
 * title, year and image path extras, decodes the file, and hands the bitmap, MIME type and
 * extension to click-listener objects for the globe, fb_share and other_share buttons. Those
 * listeners call back through static wrappers to write the bitmap to a temporary file and to open
 * a chooser limited to apps whose package or class name contains a filter. drawTextToBitmap builds
 * a copy of an image with wrapped caption lines below it. No share button is wired when the path
 * extra is null or the file does not exist.
 */
package com.fenleria.wowapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleria.wowapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DialogOkListener;
import unnamed.ShareBackClickListener;
import unnamed.ShareBitmapClickListener;
import unnamed.ShareImageClickListener;
import unnamed.ShareOtherClickListener;

public class TimeTravelImageShareActivity extends Activity {

	public static Bitmap sharingBitmap = null;
	private ImageView imageView;
	private EditText captionEditText;
	private String shareTitle, imagePath;
	private int shareYear;
	private ImageButton shareButton;
	/**
	 * onCreate replaces this with a caption built from the year and title extras.
	 */
	private String shareText="Time traveled back!";
	/**
	 * Used only to draw the source image in drawTextToBitmap, where anti-aliasing is switched on.
	 */
	private Paint textPaint = new Paint();
	public static EditText getCaptionEditText(TimeTravelImageShareActivity activity) {
		return activity.captionEditText;
	}

	public static String getShareTitle(TimeTravelImageShareActivity activity) {
		return activity.shareTitle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.share_activity_layout);
			findViewById(R.id.share_back).setOnClickListener(
					new ShareBackClickListener(this));
			imageView = (ImageView) findViewById(R.id.share_image);

			shareButton = (ImageButton) findViewById(R.id.share_globe);

			shareTitle = getIntent().getStringExtra("title");
			shareYear = getIntent().getIntExtra("year", 0);

			TextView titleText = (TextView) findViewById(R.id.headerTitle);
			titleText.setText(shareTitle);
			// With year 1920 and title "Rome" this gives "Time traveled back to 1920s at Rome!"; a
			// missing year shows as "0s".
			shareText="Time traveled back to "+shareYear+"s at "+shareTitle+"!";
			captionEditText = (EditText) findViewById(R.id.edit_text);
			captionEditText.setText(shareText);
			imagePath = getIntent().getStringExtra("image_path");

			if (imagePath != null) {
				File imageFile = new File(imagePath);

				if (imageFile.exists()) {
					Bitmap bm = BitmapFactory.decodeFile(imageFile
							.getAbsolutePath());
					imageView.setImageBitmap(bm);
					// For "/sdcard/a/photo.jpg" this is "jpg", giving the type "image/jpg".
					String fileExtension = getFileExtension(imagePath);
					String shareType = "image/" + fileExtension;

					setShareImage(bm, this, shareType, fileExtension,
							shareButton);

					findViewById(R.id.fb_share).setOnClickListener(
							new ShareImageClickListener(this, bm,
									shareType, fileExtension));

					findViewById(R.id.other_share).setOnClickListener(
							new ShareOtherClickListener(this, bm,
									shareType, fileExtension));
				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Static entry point for the listener objects; forwards every argument but the activity to the
	 * private overload.
	 */
	public static String saveBitmapToTempFile(
			TimeTravelImageShareActivity activity, Bitmap bitmap,
			TimeTravelImageShareActivity requester, String shareType,
			String fileExtension) {

		return activity.saveBitmapToTempFile(bitmap,
				requester, shareType, fileExtension);

	}

	@SuppressLint("SdCardPath")
	private String saveBitmapToTempFile(Bitmap bitmap,
			TimeTravelImageShareActivity requester, String shareType,
			String fileExtension) {
		// Stays null if compression or any step before the URI is built throws.
		String path = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Encoded as fileExtension says: JPEG for jpg or jpeg, PNG otherwise.
			bitmap.compress(fileExtension.matches("(?i)jpe?g") ? Bitmap.CompressFormat.JPEG
					: Bitmap.CompressFormat.PNG, 100, bos);
			// Always the same name in the external storage root, so each save overwrites the
			// previous file with the same extension.
			File file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "temporary_file." + fileExtension);
			try {
				file.createNewFile();
				try (FileOutputStream fos = new FileOutputStream(file)) {
					fos.write(bos.toByteArray());
				}
			} catch (IOException e) {
				// Nothing was saved to share: null tells the caller.
				e.printStackTrace();
				return null;
			}

			// Returned as a file URI for EXTRA_STREAM.
			path = Uri.fromFile(file).toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;

	}

	@SuppressLint("SdCardPath")
	public void setShareImage(Bitmap bitmap, Activity activity, String shareType,
			String fileExtension, View shareview) {

		// Only this activity and the bitmap reach the globe button's listener.
		shareview.setOnClickListener(new ShareBitmapClickListener(this,
				bitmap));
	}

	/**
	 * Returns a new bitmap as wide as the source, with the source at the top and the caption on
	 * white below it.
	 */
	public Bitmap drawTextToBitmap(Context context, Bitmap bitmap, String text) {
		textPaint.setAntiAlias(true);
		Resources resources = context.getResources();
		float scale = resources.getDisplayMetrics().density;

		// At display density 2 the text size set below becomes 28 px.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// text color - black
		paint.setColor(Color.rgb(0, 0, 0));
		// text size in pixels
		paint.setTextSize((int) (14 * scale));
		// text shadow
		paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

		Rect bounds = new Rect();

		int textWidth = 0;

		int textHeight = 0;

		String[] textLines = text.split("\n");

		int number_of_lines = 0;

		String finalText = "";

		for (String line : textLines) {
			paint.getTextBounds(line, 0, line.length(), bounds);
			textWidth = bounds.width();
			textHeight = bounds.height();
			// Holds how many rows the line needs within the bitmap width less a 20 px margin:
			// textWidth 900 on a 500 px bitmap gives 900/480+1 = 2, so a 40-character line gets
			// index 20.
			int maxCharCountInLine = textWidth / (bitmap.getWidth() - 20) + 1;

			int index = line.length() / maxCharCountInLine;
			// insertNewLine breaks at spaces found at least index characters past the previous
			// break.
			String splitLine = insertNewLine(line, index);
			if (number_of_lines == 0) {

				finalText += splitLine;
			} else {
				finalText = finalText + "\n" + splitLine;
			}
			number_of_lines++;
		}
		// textHeight now holds the last measured line's height and is used for every row.
		String[] lines = finalText.split("\n");

		// the caption lines are drawn below the original image
		Bitmap captioned = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()
				+ ((lines.length) * (textHeight + 10)), Bitmap.Config.ARGB_8888);

		// Each row reserves textHeight + 10 px but rows advance by textHeight + 4: height 600,
		// textHeight 20 and 3 rows give a 690 px bitmap with baselines at 624, 648 and 672.
		Canvas canvas = new Canvas(captioned);

		canvas.drawColor(Color.WHITE);

		canvas.drawBitmap(bitmap, 0f, 0f, textPaint);

		int yAxis = bitmap.getHeight() + textHeight + 4;

		for (String line : lines) {
			Log.i("result", "Fore line: " + line + " -> StartY is: " + yAxis);
			canvas.drawText(line, 10.0f, yAxis, paint);
			yAxis = yAxis + textHeight + 4;
		}
		return captioned;
	}

	/**
	 * Replaces the first space at or after index with a newline, then the first space at least
	 * index past that one, and so on: "aa bb cc dd" with index 4 becomes "aa bb\ncc dd". With
	 * index 0 every space is replaced.
	 */
	public String insertNewLine(String text, int index) {
		StringBuilder str = new StringBuilder(text);
		int i = 0;
		while (true) {
			i = str.indexOf(" ", i + index);
			if (i == -1) {
				break;
			}
			str.replace(i, i + 1, "\n");
		}
		return str.toString();
	}

	public static boolean launchShareChooser(
			TimeTravelImageShareActivity activity, String filter,
			String fileName, String shareType) {
		return activity.launchShareChooser(filter, fileName,
				shareType);

	}

	/**
	 * Returns true only when a chooser was started; false when no app handles shareType or none
	 * matches the filter.
	 */
	private boolean launchShareChooser(String filter, String fileName,
			String shareType) {

		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType(shareType);

		List<ResolveInfo> resInfo = getPackageManager()
				.queryIntentActivities(share, 0);

		if (!resInfo.isEmpty()) {
			for (ResolveInfo resolveInfo : resInfo) {
				Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
				targetedShare.setType(shareType);
				// Names are lower-cased before the contains test, so a filter with upper-case
				// letters never matches.
				if (resolveInfo.activityInfo.packageName.toLowerCase().contains(
						filter)
						|| resolveInfo.activityInfo.name.toLowerCase().contains(
								filter)) {
					targetedShare.putExtra(Intent.EXTRA_STREAM,
							Uri.parse(fileName));
					targetedShare.setPackage(resolveInfo.activityInfo.packageName);
					targetedShareIntents.add(targetedShare);

				}
			}
			if (targetedShareIntents.size() > 0) {
				// The first matching intent becomes the chooser's main target and the rest are
				// offered through EXTRA_INITIAL_INTENTS.
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetedShareIntents.toArray(new Parcelable[] {}));
				startActivity(chooserIntent);
				return true;
			} else {
				return false;
			}
		}
		return false;

	}

	/**
	 * Gives the text after the last dot; a name with no dot comes back whole.
	 */
	private String getFileExtension(String name) {
		String[] nameSplit = name.split("\\.");
		return nameSplit[nameSplit.length - 1];
	}

	/**
	 * Static, so any activity can show a titled message with one Ok button handled by
	 * DialogOkListener.
	 */
	public static void createSimpleDialog(String title, String body,
			Activity activity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(body);
		builder.setPositiveButton("Ok", new DialogOkListener());

		builder.create().show();

	}
}
