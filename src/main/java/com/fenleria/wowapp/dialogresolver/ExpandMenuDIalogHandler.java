package com.fenleria.wowapp.dialogresolver;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleria.wowapp.R;
import com.fenleria.wowapp.utils.Constants;

/**
 * The expandable menu, a view shown inside the screen's root: a button opens it; it shows the
 * title, minimizes again, and its home button goes back to the landing screen.
 */
public class ExpandMenuDIalogHandler {

	private final View root;
	private final View menuButton;
	private final View menuView;

	public ExpandMenuDIalogHandler(Context context, final View root) {
		this.root = root;
		// Root is used as parent only for layout params, and the view is attached by addView next.
		// Root must be a ViewGroup.
		View holder = LayoutInflater.from(root.getContext()).inflate(R.layout.dialog_expanded_menu, (ViewGroup) root, false);
		((ViewGroup) root).addView(holder);
		menuButton = holder.findViewById(R.id.btn_expanded_menu_dialog);
		menuView = holder.findViewById(R.id.expanded_menu_layout);
		// Starts minimized, showing only the button.
		menuView.setVisibility(View.GONE);

		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open();
			}
		});
		holder.findViewById(R.id.btn_menu_minimize).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				minimize();
			}
		});
		holder.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the screens below close on resume and the landing shows its main layout
				Constants.mWayToHome = true;
				((Activity) root.getContext()).finish();
			}
		});
	}

	public void setTitle(String title) {
		((TextView) menuView.findViewById(R.id.txt_title_name)).setText(title);
	}

	/** Keeps the menu at the right edge of the root, once the sizes are known. */
	public void setMenuPosition() {
		// The button's parent is taken to be the whole menu holder.
		View holder = (View) menuButton.getParent();
		// Needs a finished layout, since before it both widths are 0 and x becomes 0. For example,
		// with root 1080 and holder 200, x is 880.
		holder.setX(root.getWidth() - holder.getWidth());
	}

	public void open() {
		// Open and minimize mirror each other, so exactly one of the menu and the button is
		// visible.
		menuView.setVisibility(View.VISIBLE);
		menuButton.setVisibility(View.GONE);
	}

	public void minimize() {
		menuView.setVisibility(View.GONE);
		menuButton.setVisibility(View.VISIBLE);
	}
}
