package com.lornetec.bean;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An app of the home screen's app row: its package, icon, label and the Intent that starts it.
 */
public class ApplicationInfo {

    public String packageName;
    public Drawable icon;
    public CharSequence title;
    public Intent intent;

    /**
     * Sets the Intent that starts the given launcher activity with the given flags.
     */
    public final void setActivity(ComponentName className, int launchFlags) {
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(className);
        intent.setFlags(launchFlags);
    }
}
