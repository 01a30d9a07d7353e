package com.lornetec.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MainLinLayoutManager extends LinearLayoutManager {
    private static final String TAG = "FragmentLayoutManager";

    public MainLinLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Hands the focus to the target item: one on screen is returned, one off screen is scrolled in
     * and takes the focus once that layout has run. Horizontal movement wraps: with 10 items, right
     * from 9 goes to 0. Vertical movement stops at the ends.
     */
    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        int mItemCount = getItemCount();
        //1)current focused view position
        int mFocusedPos = getPosition(focused);
        //2)current on screen view item positions
        int firstVisibleItemPos = findFirstVisibleItemPosition();//Also can use findFirstCompletelyVisibleItemPosition()
        int lastVisibleItemPos = findLastVisibleItemPosition();//Also can use findLastCompletelyVisibleItemPosition()
        //3)next focused view position
        int mNextFocusedPos = mFocusedPos;
        switch (direction) {
            case View.FOCUS_LEFT:
                if (getOrientation() == HORIZONTAL)
                    mNextFocusedPos = (mFocusedPos == 0) ? mItemCount - 1 : (mFocusedPos - 1);
                break;
            case View.FOCUS_UP:
                if (getOrientation() == VERTICAL)
                    mNextFocusedPos--;
                break;
            case View.FOCUS_RIGHT:
                if (getOrientation() == HORIZONTAL)
                    mNextFocusedPos = (mFocusedPos == mItemCount - 1) ? 0 : (mFocusedPos + 1);
                break;
            case View.FOCUS_DOWN:
                if (getOrientation() == VERTICAL)
                    mNextFocusedPos++;
                break;
        }
        // Off either end, or with no items: default search with no scrolling.
        if (mNextFocusedPos < 0 || mNextFocusedPos >= mItemCount)
            return super.onInterceptFocusSearch(focused, direction);
        // An off-screen target has no view until it is scrolled in.
        if (mNextFocusedPos > lastVisibleItemPos || mNextFocusedPos < firstVisibleItemPos) {
            scrollToPosition(mNextFocusedPos);
            final int target = mNextFocusedPos;
            focused.post(() -> { View view = findViewByPosition(target); if (view != null) view.requestFocus(); });
        } else if (mNextFocusedPos != mFocusedPos) {
            return findViewByPosition(mNextFocusedPos);
        }

        return super.onInterceptFocusSearch(focused, direction);
    }
}
