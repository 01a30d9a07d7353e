/*
 * clip builds the path again from the item's current width and height on each call, so a resized
 * item gets matching corners, and narrows the canvas clip to it; the caller saves and restores the
 * canvas.
 */
package com.lornetec.widget.metroborder;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Clips an item's drawing to its bounds with rounded corners.
 */
public class MetroItemRound {
    private final IMetroItemRound mItem;
    private final float mRadius;
    private final Path mPath = new Path();

    public MetroItemRound(IMetroItemRound item, float radius) {
        mItem = item;
        mRadius = radius;
    }

    public void clip(Canvas canvas) {
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, mItem.getWidth(), mItem.getHeight()), mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mPath);
    }
}
