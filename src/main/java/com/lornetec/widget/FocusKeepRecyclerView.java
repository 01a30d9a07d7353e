/*
 * focusSearch asks RecyclerView for the next view in a direction. A result inside one of this
 * list's items is used as it is. Otherwise, for a direction whose leaving is turned off, the
 * focused view itself is returned, so the focus stays where it is. setCanFocusOutVertical sets up
 * and down together, and mCanFocusOutUp is package-visible so that a subclass can set it alone.
 */
package com.lornetec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can keep the focus inside itself: a focus move up/down, or left/right, that
 * would leave the list stays on the focused item when leaving that way is turned off.
 */
public class FocusKeepRecyclerView extends RecyclerView {
    boolean mCanFocusOutUp = true;
    private boolean mCanFocusOutDown = true;
    private boolean mCanFocusOutHorizontal = true;

    public FocusKeepRecyclerView(Context context) {
        super(context);
    }

    public FocusKeepRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusKeepRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanFocusOutVertical(boolean canFocusOutVertical) {
        mCanFocusOutUp = canFocusOutVertical;
        mCanFocusOutDown = canFocusOutVertical;
    }

    public void setCanFocusOutHorizontal(boolean canFocusOutHorizontal) {
        mCanFocusOutHorizontal = canFocusOutHorizontal;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        // findContainingItemView is null for a view outside this list's items, which marks the
        // move as leaving.
        if (next != null && findContainingItemView(next) != null) {
            return next;
        }
        switch (direction) {
            case FOCUS_UP:
                // With the flag on, next is returned even when it is null, meaning there is no
                // view that way.
                return mCanFocusOutUp ? next : focused;
            case FOCUS_DOWN:
                return mCanFocusOutDown ? next : focused;
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                return mCanFocusOutHorizontal ? next : focused;
            // FOCUS_FORWARD and FOCUS_BACKWARD are never held back.
            default:
                return next;
        }
    }
}
