package com.lornetec.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FocusKeepRecyclerView whose focus can be kept from leaving upwards alone: a move down leaves
 * the list as usual.
 */
public class FocusKeepRecyclerView2 extends FocusKeepRecyclerView {

    public FocusKeepRecyclerView2(Context context) {
        super(context);
    }

    public FocusKeepRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusKeepRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanFocusOutUp(boolean canFocusOutUp) {
        mCanFocusOutUp = canFocusOutUp;
    }
}
