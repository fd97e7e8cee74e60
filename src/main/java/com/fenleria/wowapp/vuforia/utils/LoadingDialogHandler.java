package com.fenleria.wowapp.vuforia.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Shows (message 1) and hides (message 0) the loading dialog of an AR activity.
 */
public class LoadingDialogHandler extends Handler {

    public static final int HIDE_LOADING_DIALOG = 0;
    public static final int SHOW_LOADING_DIALOG = 1;

    /** The loading dialog's view, set by the activity once it has its layout. */
    public View mLoadingDialogContainer;

    /**
     * Weak, so a pending message does not keep a closed activity alive.
     */
    private final WeakReference<Activity> activity;

    public LoadingDialogHandler(Activity activity) {
        // The main looper makes visibility changes run on the UI thread, whichever thread sends.
        super(Looper.getMainLooper());
        this.activity = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // nothing to show once the activity is gone
        if (activity.get() == null || mLoadingDialogContainer == null) {
            // A message that arrives before the container is set is dropped, not replayed later.
            return;
        }
        // Any other what value is ignored.
        if (msg.what == SHOW_LOADING_DIALOG) {
            mLoadingDialogContainer.setVisibility(View.VISIBLE);
        } else if (msg.what == HIDE_LOADING_DIALOG) {
            mLoadingDialogContainer.setVisibility(View.GONE);
        }
    }
}
