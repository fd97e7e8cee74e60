/*
 * Each click builds and shows a new alert dialog with the tutorial title and text from resources.
 * Its positive button is handled by a new DialogOkListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.activity.LandingActivity;

/**
 * tutorial_button: a dialog that tells how the app is used.
 */
public class TutorialButtonClickListener implements View.OnClickListener {

    private final LandingActivity activity;

    public TutorialButtonClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh builder on every click means repeated clicks stack separate dialogs.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tutorial_title)
                .setMessage(R.string.tutorial_text)
                .setPositiveButton(R.string.error_dialog_button_text, new DialogOkListener())
                .show();
    }
}
