package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelImageShareActivity;

/**
 * fb_share: the picture with its caption, shared to Facebook's app only; a dialog says so when
 * none is installed.
 */
public class ShareImageClickListener implements View.OnClickListener {

    /** What the dialog says when the picture could not be saved for sharing. */
    static final String NOT_SAVED = "The picture could not be saved.";

    private final TimeTravelImageShareActivity activity;
    private final Bitmap bitmap;
    private final String shareType;
    private final String fileExtension;

    public ShareImageClickListener(TimeTravelImageShareActivity activity, Bitmap bitmap, String shareType,
                                   String fileExtension) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.shareType = shareType;
        this.fileExtension = fileExtension;
    }

    @Override
    public void onClick(View v) {
        // "facebook" is a substring filter on app names, and the last argument is the dialog text
        // when none matches.
        share(activity, bitmap, shareType, fileExtension, "facebook", "The Facebook app is not installed.");
    }

    /**
     * Saves the captioned picture and offers it to the apps whose names contain the filter; the
     * dialog tells the missing text when none does, or that the picture could not be saved.
     */
    static void share(TimeTravelImageShareActivity activity, Bitmap bitmap, String shareType, String fileExtension,
                      String filter, String missing) {
        // Saving comes first, so the file is already written even when no matching app exists.
        String path = saveCaptioned(activity, bitmap, shareType, fileExtension);
        if (path == null) {
            TimeTravelImageShareActivity.createSimpleDialog("Share", NOT_SAVED, activity);
        } else if (!TimeTravelImageShareActivity.launchShareChooser(activity, filter, path, shareType)) {
            TimeTravelImageShareActivity.createSimpleDialog("Share", missing, activity);
        }
    }

    /**
     * Draws the caption now in the edit text under the picture and saves the result; returns its
     * file URI, or null when it could not be saved.
     */
    static String saveCaptioned(TimeTravelImageShareActivity activity, Bitmap bitmap, String shareType,
                                String fileExtension) {
        // Read at click time, so the caption the user typed last is drawn. An empty edit text
        // still goes through drawTextToBitmap.
        String caption = TimeTravelImageShareActivity.getCaptionEditText(activity).getText().toString();
        Bitmap captioned = activity.drawTextToBitmap(activity, bitmap, caption);
        // The activity is passed twice, once for each of the helper's parameters that take it.
        return TimeTravelImageShareActivity.saveBitmapToTempFile(activity, captioned, activity, shareType, fileExtension);
    }
}
