/*
 * Lets a ViewGroup draw one chosen child last, on top of the others, without moving it in the
 * child list: bringChildToFront stores the child's index and asks for a redraw, and
 * getChildDrawingOrder swaps that index with the final drawing slot.
 */
package com.lornetec.widget.effectbridge;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class WidgetTvViewBring {

    private final static String TAG = "WidgetTvViewBring";
    private int position = 0;

    public WidgetTvViewBring() {}

    public WidgetTvViewBring(ViewGroup viewParent) {
        viewParent.setClipChildren(false);
        viewParent.setClipToPadding(false);
    }


    public void bringChildToFront(final ViewGroup viewParent, View child) {
        position = viewParent.indexOfChild(child);
        // A child not in viewParent gives -1, which leaves getChildDrawingOrder using the natural
        // order.
        if(position != -1) {
            Log.i(TAG, "bringChildToFront");
            viewParent.postInvalidate();
        }
    }

    /**
     * Example with childCount 5 and position 2: slots 0 to 4 return 0, 1, 4, 3, 2.
     */
    public int getChildDrawingOrder(int childCount, int i) {
        if(position != -1) {
            if(i==(childCount-1)){
                Log.i(TAG, "last refresh " + childCount + " " + i);
                return position ;
            }

            if(i==position) {
                Log.i(TAG, "old refresh " + childCount + " " + i);
                return childCount - 1 ;
            }
        }

        Log.i(TAG, "normal refresh " + childCount + " " + i);
        return i;
    }
}
