/*
 * Supplies ChannelPresenter instances to Dagger. get builds a new presenter from the provider's
 * RetrofitHelper on every call. create wraps a provider in a factory, and newInstance builds a
 * presenter from a helper the caller already has.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelPresenter_Factory implements Factory<ChannelPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public ChannelPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public ChannelPresenter get() {
    // A new presenter comes out of each call, and nothing is cached.
    return new ChannelPresenter(mRetrofitHelperProvider.get());
  }

  public static ChannelPresenter_Factory create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new ChannelPresenter_Factory(mRetrofitHelperProvider);
  }

  public static ChannelPresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new ChannelPresenter(mRetrofitHelper);
  }
}
