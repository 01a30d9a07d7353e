/*
 * Dagger factory for EpisodeUrlPresenter. It keeps a provider of RetrofitHelper and draws a fresh
 * value from it for each presenter built by get(). The static newInstance builds directly from a
 * given helper.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodeUrlPresenter_Factory implements Factory<EpisodeUrlPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public EpisodeUrlPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public EpisodeUrlPresenter get() {
    // The provider call is deferred until a presenter is actually requested.
    return new EpisodeUrlPresenter(mRetrofitHelperProvider.get());
  }

  public static EpisodeUrlPresenter_Factory create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new EpisodeUrlPresenter_Factory(mRetrofitHelperProvider);
  }

  public static EpisodeUrlPresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new EpisodeUrlPresenter(mRetrofitHelper);
  }
}
