/*
 * Intercepts D-pad focus searches in a grid. At the top, bottom and right borders it returns the
 * focused view itself, so focus stays put, and at the left border it returns the view given to the
 * constructor. The item count is fixed at construction, or read from the adapter at each search
 * when it is -1. Any other move falls through to GridLayoutManager's own search.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager that keeps D-pad focus inside the grid at its borders (MallActivity's app
 * grid, the VOD grids, the Esportes replay list).
 */
public class FocusGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "FocusGridLayoutManager";
    private int mSpanCount;//定义列数
    private int mSize;//条目总数
    /**
     * Returned on FOCUS_LEFT from the first column; null when built with the two-argument
     * constructor.
     */
    private View view = null;

    public FocusGridLayoutManager(Context context, int spanCount, int size, View view) {
        super(context, spanCount);
        this.mSpanCount = spanCount;
        this.mSize = size;
        this.view = view;
    }

    /**
     * Without a size given, the item count is read from the adapter at each focus search.
     */
    public FocusGridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, -1, null);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // This local shadows the field: a non-negative fixed size wins, otherwise the live item
        // count is used.
        int mSize = this.mSize >= 0 ? this.mSize : getItemCount();
        int mItem = getPosition(focused);
        Log.d(TAG, "onInterceptFocusSearch: " + mItem + " " + (mSize / mSpanCount * mSpanCount));
        switch (direction) {
            case View.FOCUS_UP:
                // First row: positions below spanCount.
                if (mItem < mSpanCount) {
                    return focused;
                }
                break;
            case View.FOCUS_DOWN:
                // Example with 4 columns: for 12 items the last row starts at 8, so positions
                // 8..11 stay. For 10 items, 10/4*4 = 8, so positions 8 and 9 stay.
                if (mSize % mSpanCount == 0) {
                    if (mItem >= mSize - mSpanCount) {
                        return focused;
                    }
                } else {
                    if (mItem >= mSize / mSpanCount * mSpanCount) {
                        return focused;
                    }
                }
                break;
            case View.FOCUS_LEFT:
                // Position 0 is already covered by the modulo test.
                if (mItem == 0 || mItem % mSpanCount == 0) {
                    return view;
                }
                break;
            case View.FOCUS_RIGHT:
                // 如果移动到下一排的首个
                if (mSize < mSpanCount && mItem == mSize - 1) {
                    return focused;
                }
                // Last column: with 4 columns, positions 3, 7, 11 and so on.
                if ((mItem + 1) % mSpanCount == 0) {
                    return focused;
                }
                break;
        }

        return super.onInterceptFocusSearch(focused, direction);
    }
}
