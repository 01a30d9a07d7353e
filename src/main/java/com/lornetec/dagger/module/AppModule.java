/*
 * Keeps the StalkerApplication passed in and returns that same object on every request, one per
 * @Singleton component.
 */
package com.lornetec.dagger.module;

import com.lornetec.StalkerApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The Application itself.
 */
@Module
public class AppModule {

    private final StalkerApplication application;

    public AppModule(StalkerApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public StalkerApplication provideApplicationContext() {
        return application;
    }
}
