package com.fenleria.wowapp.horizontallistview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * The app's horizontal list: a row of the adapter's views in a horizontal scroll view, filled
 * again whenever the adapter's data change. A click on a row goes to the item click listener (with
 * no AdapterView as parent); in single choice mode the clicked row is checked (activated) until
 * the adapter's views are made anew.
 */
public class HListView extends HorizontalScrollView {

	/**
	 * Any other choice mode, including the default 0, never activates a row.
	 */
	public static final int CHOICE_MODE_SINGLE = 1;

	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;
	private int choiceMode;
	private int selection;

	/**
	 * Both changes and invalidation rebuild every row from the adapter, which drops the activated
	 * row.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HListView(Context context) {
		this(context, null);
	}

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregister from the old adapter first, or its changes would still refill this row.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public void setChoiceMode(int choiceMode) {
		this.choiceMode = choiceMode;
	}

	/** The list has no header or footer views: nothing to divide. */
	public void setHeaderDividersEnabled(boolean enabled) {
	}

	public void setFooterDividersEnabled(boolean enabled) {
	}

	/** The position last scrolled to. */
	public int getSelectedItemPosition() {
		return selection;
	}

	/** Scrolls the row at that position into view. */
	public void setSelection(final int position) {
		selection = position;
		// Posted so the row is laid out and getLeft holds its real position. A position with no
		// row scrolls nothing but is still stored.
		post(new Runnable() {
			@Override
			public void run() {
				View child = row.getChildAt(position);
				if (child != null) {
					smoothScrollTo(child.getLeft(), 0);
				}
			}
		});
	}

	private void fill() {
		row.removeAllViews();
		if (adapter == null) {
			return;
		}
		// Every item gets its own view, with no recycling: all rows stay in the layout.
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View child = adapter.getView(i, null, row);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (choiceMode == CHOICE_MODE_SINGLE) {
						for (int j = 0; j < row.getChildCount(); j++) {
							row.getChildAt(j).setActivated(j == position);
						}
					}
					if (onItemClickListener != null) {
						// The parent is null: listeners must not rely on an AdapterView.
						onItemClickListener.onItemClick(null, child, position, adapter.getItemId(position));
					}
				}
			});
			row.addView(child);
		}
	}
}
