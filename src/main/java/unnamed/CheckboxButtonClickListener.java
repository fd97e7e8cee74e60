package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.activity.LandingActivity;

/**
 * The terms box: flips it, keeps the choice under "checkbox" in the default preferences, and
 * enables play only while it is checked.
 */
public class CheckboxButtonClickListener implements View.OnClickListener {

    private final LandingActivity activity;

    public CheckboxButtonClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored flag is flipped first, so the image, the preference and the play button all
        // follow the new value.
        boolean checked = !LandingActivity.isCheckboxChecked(activity);
        LandingActivity.setCheckboxChecked(activity, checked);
        LandingActivity.getCheckboxButton(activity).setImageResource(checked ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        // commit writes at once, so the choice is already stored on return.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("checkbox", checked).commit();
        // Play is enabled exactly when the box is checked.
        LandingActivity.getPlayButton(activity).setEnabled(checked);
    }
}
