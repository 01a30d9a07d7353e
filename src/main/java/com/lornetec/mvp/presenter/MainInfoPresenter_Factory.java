/*
 * Dagger factory for MainInfoPresenter. get() constructs a new presenter with the RetrofitHelper
 * that the stored provider returns on that call. newInstance constructs one directly from a helper
 * the caller passes in.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainInfoPresenter_Factory implements Factory<MainInfoPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MainInfoPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public MainInfoPresenter get() {
    // The provider is consulted per call, so no helper is cached inside this factory.
    return new MainInfoPresenter(mRetrofitHelperProvider.get());
  }

  public static MainInfoPresenter_Factory create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MainInfoPresenter_Factory(mRetrofitHelperProvider);
  }

  public static MainInfoPresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new MainInfoPresenter(mRetrofitHelper);
  }
}
