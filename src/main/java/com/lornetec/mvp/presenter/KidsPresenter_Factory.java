/*
 * Dagger factory for KidsPresenter. get() builds a new presenter around whatever RetrofitHelper
 * the stored provider returns at that moment. newInstance builds one from a helper supplied
 * directly.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsPresenter_Factory implements Factory<KidsPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public KidsPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public KidsPresenter get() {
    // Each get() call asks the provider again and returns a separate presenter.
    return new KidsPresenter(mRetrofitHelperProvider.get());
  }

  public static KidsPresenter_Factory create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new KidsPresenter_Factory(mRetrofitHelperProvider);
  }

  public static KidsPresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new KidsPresenter(mRetrofitHelper);
  }
}
