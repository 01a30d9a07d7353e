/*
 * Stand-in for libVLC's org.videolan.libvlc.LibVLC (the native VLC engine is not rebuilt here;
 * see MediaPlayer). It keeps the one option the stand-in player uses: --network-caching, the
 * milliseconds of stream read before playback starts.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    final long mNetworkCachingMs;

    public LibVLC(Context context, List<String> options) {
        long caching = 1000;
        for (String option : options) {
            if (option.startsWith("--network-caching=")) {
                caching = Long.parseLong(option.substring("--network-caching=".length()));
            }
        }
        mNetworkCachingMs = caching;
    }

    /** The stand-in holds no native instance to free. */
    public void release() {
    }
}
