package com.lornetec;

import com.lornetec.ui.activity.MainActivity;
import com.lornetec.ui.fragment.HomeFragment;
import com.lornetec.utils.AppSingleton;

import org.robolectric.util.ReflectionHelpers;

/**
 * The test JVM keeps the statics of earlier tests; a box that starts again has none of them: not
 * logged in, on the first page, no live player or channel address, and an empty AppSingleton. The
 * Realm store and the preferences stay, as a database and its files do.
 */
public final class NewProcess {
    private NewProcess() {
    }

    public static void reset() {
        // A message the old process's threads are about to post (a page's data handed on) lands
        // now, before the end of the test clears the main looper, not in the next test.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        MainActivity.mFInit = false;
        MainActivity.viewPagerItem = 0;
        HomeFragment.tVideoPlayer = null;
        HomeFragment.url = null;
        ReflectionHelpers.setStaticField(AppSingleton.class, "singleton", null);
    }
}
