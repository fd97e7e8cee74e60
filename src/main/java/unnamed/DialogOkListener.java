package unnamed;

import android.content.DialogInterface;

/**
 * A dialog's OK button: dismisses the dialog.
 */
public class DialogOkListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses; nothing else follows the OK.
        dialog.dismiss();
    }
}
