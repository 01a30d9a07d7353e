package com.lornetec.utils;

import android.app.Application;

/**
 * Keeps the Application for code that has no Context of its own.
 */
public class AppUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
