/*
 * Stand-in for libVLC's org.videolan.libvlc.interfaces.IVLCVout, the video output of a player.
 * The stand-in draws no picture: it only keeps the surface and window size it is given.
 */
package org.videolan.libvlc.interfaces;

import android.graphics.SurfaceTexture;

public interface IVLCVout {
    void setVideoSurface(SurfaceTexture surfaceTexture);

    void attachViews();

    void setWindowSize(int width, int height);

    interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
    }
}
