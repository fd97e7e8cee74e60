package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.fenleria.wowapp.activity.TimeTravelImageShareActivity;

/**
 * other_share: the picture with its caption, offered to every app that takes it; a dialog says so
 * when none does.
 */
public class ShareOtherClickListener implements View.OnClickListener {

    private final TimeTravelImageShareActivity activity;
    private final Bitmap bitmap;
    private final String shareType;
    private final String fileExtension;

    public ShareOtherClickListener(TimeTravelImageShareActivity activity, Bitmap bitmap, String shareType,
                                   String fileExtension) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.shareType = shareType;
        this.fileExtension = fileExtension;
    }

    @Override
    public void onClick(View v) {
        // An empty filter is contained in every name, so no app is filtered out. The dialog shows
        // only when no app takes the type at all.
        ShareImageClickListener.share(activity, bitmap, shareType, fileExtension, "", "No app can share this picture.");
    }
}
