/*
 * Measures the list with a huge AT_MOST height so it lays out every row, then pins its own height
 * to that total.
 */
package com.lanrarex.rajyogmatrimony;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView as tall as all its rows, so that it can sit inside a ScrollView. */
public class ExpandableHeightListView extends ListView {

    public ExpandableHeightListView(Context context) {
        super(context);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps the mode in its top two bits, so MAX_VALUE >> 2 is the largest size
        // that still fits; under AT_MOST the ListView measures every row and reports their summed
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Fixing the layout height to the measured total makes a parent ScrollView give the list
        // its full height.
        getLayoutParams().height = getMeasuredHeight();
    }
}
