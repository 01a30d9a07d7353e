/*
 * Dagger factory that builds EpgPresenter objects: get() pulls a RetrofitHelper from the stored
 * provider each time it is called, while newInstance builds one straight from a helper the caller
 * already holds.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgPresenter_Factory implements Factory<EpgPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public EpgPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public EpgPresenter get() {
    // The provider is asked only here, so each get() call yields a new presenter.
    return new EpgPresenter(mRetrofitHelperProvider.get());
  }

  public static EpgPresenter_Factory create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new EpgPresenter_Factory(mRetrofitHelperProvider);
  }

  public static EpgPresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new EpgPresenter(mRetrofitHelper);
  }
}
