/*
 * Confirms exit from a dialog: the dialog is dismissed first, and then the owning activity
 * finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's YES: finishes the screen.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing before finishing keeps the dialog's window from outliving the finished
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
