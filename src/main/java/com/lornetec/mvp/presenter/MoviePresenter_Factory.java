/*
 * Dagger factory for MoviePresenter. It stores a RetrofitHelper provider and calls it each time
 * get() builds a presenter. newInstance builds a presenter from an explicit helper without using
 * the provider.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviePresenter_Factory implements Factory<MoviePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MoviePresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public MoviePresenter get() {
    // A new presenter per call, so the retry chains of separate presenters never share a helper
    // reference chosen here.
    return new MoviePresenter(mRetrofitHelperProvider.get());
  }

  public static MoviePresenter_Factory create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MoviePresenter_Factory(mRetrofitHelperProvider);
  }

  public static MoviePresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new MoviePresenter(mRetrofitHelper);
  }
}
