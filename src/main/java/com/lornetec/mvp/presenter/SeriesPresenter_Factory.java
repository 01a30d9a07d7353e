/*
 * Dagger factory for SeriesPresenter. Each get() call asks the stored provider for a
 * RetrofitHelper and returns a new presenter built around it. The static newInstance builds from a
 * helper passed in by the caller.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesPresenter_Factory implements Factory<SeriesPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public SeriesPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public SeriesPresenter get() {
    // Asking the provider here, not at creation, means a factory can be created before any
    // RetrofitHelper exists.
    return new SeriesPresenter(mRetrofitHelperProvider.get());
  }

  public static SeriesPresenter_Factory create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new SeriesPresenter_Factory(mRetrofitHelperProvider);
  }

  public static SeriesPresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new SeriesPresenter(mRetrofitHelper);
  }
}
