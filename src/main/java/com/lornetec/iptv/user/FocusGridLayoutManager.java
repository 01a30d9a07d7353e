package com.lornetec.iptv.user;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that keeps D-pad focus inside the grid at its borders (MallActivity's app
 * grid, the VOD grids, the Esportes replay list).
 */
public class FocusGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "FocusGridLayoutManager";
    private int mSpanCount;//定义列数
    private int mSize;//条目总数
    private View view = null;
    private int[] mMeasuredDimension = new int[2];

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

    public FocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public View getChildAt(int index) {
        return super.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return super.getChildCount();
    }

    @Override
    public View getFocusedChild() {
        return super.getFocusedChild();
    }

    @Override
    public int getPosition(View view) {
        return super.getPosition(view);
    }

    @Override
    public int getSpanCount() {
        return super.getSpanCount();
    }


    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(TAG, "onFocusSearchFailed: " + "+++++++++++");
        View nextFocusView = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        if (nextFocusView == null)
            return null;
        int fromPosition = getPosition(focused);

        //根据 fromPosition 和 direction , 获取要 requestFocus 的 view 的 position
        int nextFocusPosition = getNextViewPos(fromPosition, focusDirection);
        View resultView = findViewByPosition(nextFocusPosition);
        return resultView;
    }

    protected int getNextViewPos(int fromPosition, int focusDirection) {
        int offset = calcOffsetToNextView(focusDirection);
        if (hitBorder(fromPosition, offset))
            return fromPosition;
        return fromPosition + offset;
    }

    /**
     * @param direction : focused view 向指定的 direction 进行搜索 view
     * @return int : 表示focused view 要偏移指定的 position 的数目
     */
    protected int calcOffsetToNextView(int direction) {
        int offset = 0;
        int spanCount = getSpanCount();
        int orientation = getOrientation();
        // 当 orientation == LinearLayoutManager.VERTICAL 时，表示 item 布局为纵向
        if (orientation == LinearLayoutManager.VERTICAL) {
            switch (direction) {
                case View.FOCUS_UP:
                    offset = -spanCount;
                    break;
                case View.FOCUS_DOWN:
                    offset = spanCount;
                    break;
                case View.FOCUS_LEFT:
                    offset = -1;
                    break;
                case View.FOCUS_RIGHT:
                    offset = 1;
                    break;
            }
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            switch (direction) {
                case View.FOCUS_UP:
                    offset = -1;
                    break;
                case View.FOCUS_DOWN:
                    offset = 1;
                    break;
                case View.FOCUS_LEFT:
                    offset = -spanCount;
                    break;
                case View.FOCUS_RIGHT:
                    offset = spanCount;
                    break;
            }
        }
        return offset;
    }

    private boolean hitBorder(int fromPosition, int offset) {
        int spanCount = getSpanCount();
        if (Math.abs(offset) == 1) {
            int x = fromPosition % spanCount;
            int desX = x + offset;
            return desX < 0 || desX >= spanCount;
        } else {
            int desPosition = fromPosition + offset;
            return desPosition < 0 && desPosition >= spanCount;
        }
    }


    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        int mSize = this.mSize >= 0 ? this.mSize : getItemCount();
        int mItem = getPosition(focused);
        Log.d(TAG, "onInterceptFocusSearch: " + mItem + " " + (mSize / mSpanCount * mSpanCount));
        switch (direction) {
            case View.FOCUS_UP:
                if (mItem < mSpanCount) {
                    return focused;
                }
                break;
            case View.FOCUS_DOWN:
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
                if (mItem == 0 || mItem % mSpanCount == 0) {
                    return view;
                }
                break;
            case View.FOCUS_RIGHT:
                // 如果移动到下一排的首个
                if (mSize < mSpanCount && mItem == mSize - 1) {
                    return focused;
                }
                if ((mItem + 1) % mSpanCount == 0) {
                    return focused;
                }
                break;
        }

        return super.onInterceptFocusSearch(focused, direction);
    }
}
