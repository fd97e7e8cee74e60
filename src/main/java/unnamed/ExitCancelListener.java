package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's NO: dismisses the dialog and stays.
 */
public class ExitCancelListener implements DialogInterface.OnClickListener {

    /**
     * The activity is not kept; NO only closes the dialog.
     */
    public ExitCancelListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
