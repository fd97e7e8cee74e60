/*
 * Builds the screen for logging in to Facebook with email and friend-list read permission. It also
 * lets the user skip the login or close the host activity. A skip press is passed to whatever
 * SkipLoginCallback the host has set, and the screen shows the static title held by
 * LandmarkDetailActivity. Any exception while wiring the views is swallowed, so the inflated view
 * is still returned, possibly with some buttons left unwired.
 */
package com.fenleria.wowapp.facebookcheckin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.widget.LoginButton;
import com.fenleria.wowapp.R;
import com.fenleria.wowapp.activity.LandmarkDetailActivity;

/**
 * Splash fragment
 * For logging into Facebook
 *
 */
public class SplashFragment extends Fragment {

    /**
     * Implemented by the host to learn that the user chose to go on without logging in.
     */
    public interface SkipLoginCallback {
        void onSkipLoginPressed();
    }

    private LoginButton loginButton;
    private TextView skipLoginButton;

    /**
     * Read when the button is clicked, so it can be set before or after the view is created. While
     * it is null, skip presses do nothing.
     */
    SkipLoginCallback skipLoginCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash, container, false);
        try {
            loginButton = (LoginButton) view.findViewById(R.id.login_button);
            loginButton.setReadPermissions("email", "user_friends");

            skipLoginButton = (TextView) view.findViewById(R.id.skip_login_button);
            skipLoginButton.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       if (skipLoginCallback != null) {
                                                           skipLoginCallback.onSkipLoginPressed();
                                                       }
                                                   }
                                               }
            );

            View cancelBtn = view.findViewById(R.id.cancel_button_fb2);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the whole host activity, not only this fragment.
                    getActivity().finish();
                }
            });

            TextView landmarkName = (TextView) view.findViewById(R.id.landmark_name_fb2);
            // Read once, when the view is created. A later change shows only after the view is
            // rebuilt.
            landmarkName.setText(LandmarkDetailActivity.title);

        } catch (Exception ex) {
        }
        return view;
    }

    public void setSkipLoginCallback(SkipLoginCallback callback) {
        this.skipLoginCallback = callback;
    }
}
