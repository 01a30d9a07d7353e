/*
 * An item that draws to a Canvas, reports its size and exposes its MetroItemRound.
 */
package com.lornetec.widget.metroborder;

import android.graphics.Canvas;

public interface IMetroItemRound {
    void drawRadious(Canvas canvas);
    int getWidth();
    int getHeight();
    MetroItemRound getRoundImpl();
}
