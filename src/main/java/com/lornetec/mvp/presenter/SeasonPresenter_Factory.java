/*
 * Dagger factory for SeasonPresenter. get() fetches a RetrofitHelper from the stored provider and
 * wraps it in a new presenter on every call. newInstance takes the helper directly instead.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonPresenter_Factory implements Factory<SeasonPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public SeasonPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public SeasonPresenter get() {
    // The provider is read lazily here rather than in the constructor, so each presenter reflects
    // the provider's current answer.
    return new SeasonPresenter(mRetrofitHelperProvider.get());
  }

  public static SeasonPresenter_Factory create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new SeasonPresenter_Factory(mRetrofitHelperProvider);
  }

  public static SeasonPresenter newInstance(RetrofitHelper mRetrofitHelper) {
    return new SeasonPresenter(mRetrofitHelper);
  }
}
