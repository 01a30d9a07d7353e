/*
 * Static logging wrappers that tag every message "TVideoPlayer" and drop any message below a
 * global severity threshold.
 */
package com.lornetec.tvideoplayer;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "TVideoPlayer";

    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;
    /**
     * Higher than every per-method constant, so setting level to it suppresses all output.
     */
    public static final int NOTHING = 6;

    /**
     * A method logs only when level is at most its own constant; for example, level=WARN(4) lets w
     * and e through but drops v, d and i.
     */
    public static int level = VERBOSE;

    public static void v(String msg) {
        if (level <= VERBOSE) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (level <= DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (level <= INFO) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (level <= WARN) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (level <= ERROR) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (level <= ERROR) {
            Log.e(TAG, msg, throwable);
        }
    }
}
