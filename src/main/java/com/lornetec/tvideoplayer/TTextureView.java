package com.lornetec.tvideoplayer;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface the player draws the video on.
 */
public class TTextureView extends TextureView {

    public TTextureView(Context context) {
        super(context);
    }
}
