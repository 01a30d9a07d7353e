/*
 * Dagger factory for EpgWeekPresenter. get() asks the stored provider for a RetrofitHelper on
 * every call and wraps it in a new presenter. newInstance skips the provider and uses the helper
 * it is given.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgWeekPresenter_Factory implements Factory<EpgWeekPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public EpgWeekPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public EpgWeekPresenter get() {
    // The helper is fetched at get() time, not when the factory is created, so the provider
    // decides which instance each presenter gets.
    return new EpgWeekPresenter(mRetrofitHelperProvider.get());
  }

  public static EpgWeekPresenter_Factory create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new EpgWeekPresenter_Factory(mRetrofitHelperProvider);
  }

  public static EpgWeekPresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new EpgWeekPresenter(mRetrofitHelper);
  }
}
