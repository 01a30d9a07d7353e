package com.lornetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of an app tile (app_item); its background shows the tile's focus state.
 */
public class ReflectItemView extends FrameLayout {

    public ReflectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
