package com.lornetec.dagger.component;

import com.lornetec.dagger.module.ApiModule;
import com.lornetec.dagger.module.AppModule;
import com.lornetec.network.helper.RetrofitHelper;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide objects. ActivityComponent and FragmentComponent depend on it for the
 * RetrofitHelper their presenters are built from.
 */
@Singleton
@Component(modules = {AppModule.class, ApiModule.class})
public interface AppComponent {

    RetrofitHelper getRetrofitHelper();
}
