/*
 * draw saves the canvas, clips it to a rounded rectangle through MetroItemRound, draws the frame
 * and its children, then restores, so the clip holds for this view only. The corner radius is 6
 * dp, 9 px at density 1.5.
 */
package com.lornetec.widget.metroborder;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout item of a metro (tile) row, drawn with rounded corners.
 */
public class MetroItemFrameLayout extends FrameLayout implements IMetroItemRound {
    private final MetroItemRound mRoundImpl;

    public MetroItemFrameLayout(Context context) {
        this(context, null);
    }

    public MetroItemFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoundImpl = new MetroItemRound(this, 6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The clip has to come before super.draw, since only drawing that follows it is cut.
        drawRadious(canvas);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void drawRadious(Canvas canvas) {
        mRoundImpl.clip(canvas);
    }

    @Override
    public MetroItemRound getRoundImpl() {
        return mRoundImpl;
    }
}
