package com.lornetec.iptv.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * UploadMonitor shows its progress dialog from a thread of its own. Under Robolectric that thread
 * needs the main looper while it adds the dialog's window; a test that ends before then leaves it
 * half way, and Robolectric's reset waits for it for ever. Tests that upload call settle() first.
 */
public final class UploadDialogs {
    private UploadDialogs() {
    }

    /** Runs the main looper until no thread is still inside UploadMonitor's dialog set-up (10 s at most). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 500 && showing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static boolean showing() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(UploadMonitor.class.getName())
                        && frame.getMethodName().equals("showProgressDialog")) {
                    return true;
                }
            }
        }
        return false;
    }
}
