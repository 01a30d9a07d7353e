/*
 * Stand-in for libVLC's org.videolan.libvlc.Media: the location of a stream for the stand-in
 * MediaPlayer. There is no decoder, so the hardware decoder choice has no effect.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    final String mUrl;

    public Media(LibVLC libVLC, Uri uri) {
        mUrl = uri.toString();
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    /** The player that was given this media keeps its own hold on it. */
    public void release() {
    }
}
