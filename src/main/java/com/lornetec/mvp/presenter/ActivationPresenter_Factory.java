/*
 * Supplies ActivationPresenter instances to Dagger. get pulls a RetrofitHelper from the provider
 * on each call and builds a new presenter. create wraps a provider in a factory, and newInstance
 * builds a presenter from a helper already in hand.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivationPresenter_Factory implements Factory<ActivationPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public ActivationPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public ActivationPresenter get() {
    // Every call builds a new presenter, and this factory caches none of them.
    return new ActivationPresenter(mRetrofitHelperProvider.get());
  }

  public static ActivationPresenter_Factory create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new ActivationPresenter_Factory(mRetrofitHelperProvider);
  }

  public static ActivationPresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new ActivationPresenter(mRetrofitHelper);
  }
}
