package com.lornetec.widget.effectbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose focused child is drawn on top of its siblings (through WidgetTvViewBring),
 * so an enlarged item is not hidden by its neighbours.
 */
public class LinearMainLayout extends LinearLayout {
    private WidgetTvViewBring mWidgetTvViewBring;

    public LinearMainLayout(Context context) {
        this(context, null);
    }

    public LinearMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWidgetTvViewBring = new WidgetTvViewBring(this);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void bringChildToFront(View child) {
        mWidgetTvViewBring.bringChildToFront(this, child);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return mWidgetTvViewBring.getChildDrawingOrder(childCount, i);
    }
}
