package com.fenleria.wowapp.facebookcheckin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Expands to the full height of all adapter rows, so the list can sit inside a scrolling parent
 * without its own scrolling.
 */
public class FullListView extends ListView 
 {
public FullListView(Context context) {
super(context);
}

public FullListView(Context context, AttributeSet attrs) {
super(context, attrs);
}

public FullListView(Context context, AttributeSet attrs, int defStyle) {
super(context, attrs, defStyle);


}

@Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
super.onMeasure(widthMeasureSpec, heightMeasureSpec);
// Any failure, such as a null adapter before one is set, leaves the default measurement from super
// in place.
try {

int wdth = getMeasuredWidth();
ListAdapter adpt = getAdapter();
int count = adpt.getCount();
int heightOfAllViews = 0;

for (int i = 0; i < count; i++) {
// Passing null as convertView builds a fresh row each time, so measuring costs one inflation per
// item on every pass.
View view = adpt.getView(i, null, this);

view.measure(View.MeasureSpec.makeMeasureSpec(0,
View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

heightOfAllViews += view.getMeasuredHeight();
}

// Dividers sit only between rows, so n rows need n-1 of them; e.g. 4 rows with 2px dividers add
// 6px. An empty adapter has none.
setMeasuredDimension(wdth, getDividerHeight() * Math.max(count - 1, 0) + heightOfAllViews);

} catch (Exception ex) {


}
}
}
