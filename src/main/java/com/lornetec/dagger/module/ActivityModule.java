/*
 * Keeps the Activity passed in and provides that same object, one per ActivityScope component, to
 * whatever that component injects.
 */
package com.lornetec.dagger.module;

import android.app.Activity;

import com.lornetec.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * The Activity an ActivityComponent injects.
 */
@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
