/*
 * Limits the view's height to textLine lines in onMeasure, and while scrolling is on, a runnable
 * that posts itself again moves the text up one pixel every 60 ms. setContinuousScrolling removes
 * any pending run before posting, so calling it again does not start a second chain. Attaching to
 * a window restarts the chain and detaching removes it.
 */
package com.lornetec.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows textLine lines and, while continuous scrolling is on, moves its text up
 * slowly and starts again from the top after the last line.
 */
public class AutoScrollingText extends TextView {
    /**
     * Visible lines. Static, so the screen that sets it last decides for every instance.
     */
    public static int textLine = 3;
    private static final int SCROLL_DELAY = 60;
    private boolean continuousScrolling = true;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!continuousScrolling) {
                return;
            }
            // How far the text can scroll is the full text height minus the room inside the
            // padding; 10 lines of 20 px in a 60 px inner area gives 140, so one pass takes 140
            // runs, about 8.4 s, before jumping back to 0.
            int range = getLineCount() * getLineHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
            // Text that fits gives 0 or less and is not moved, but the runnable keeps posting, so
            // the text starts moving if it grows.
            if (range > 0) {
                int y = getScrollY() + 1;
                scrollTo(0, y > range ? 0 : y);
            }
            postDelayed(this, SCROLL_DELAY);
        }
    };

    public AutoScrollingText(Context context) {
        super(context);
    }

    public AutoScrollingText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollingText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContinuousScrolling(boolean continuousScrolling) {
        this.continuousScrolling = continuousScrolling;
        removeCallbacks(scrollRunnable);
        if (continuousScrolling) {
            postDelayed(scrollRunnable, SCROLL_DELAY);
        } else {
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 3 lines of 20 px with 8 px padding at top and bottom gives 76; only a taller measurement
        // is cut, and a shorter one stays.
        int max = textLine * getLineHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        if (getMeasuredHeight() > max) {
            setMeasuredDimension(getMeasuredWidth(), max);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the stored flag again, so a view that is shown again resumes scrolling, or is
        // reset to the top.
        setContinuousScrolling(continuousScrolling);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
