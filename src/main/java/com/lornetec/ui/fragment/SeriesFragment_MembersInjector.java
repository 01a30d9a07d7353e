/*
 * Injects a SeriesFragment for Dagger: injectMembers gets a SeriesPresenter from the stored
 * provider and passes it to BaseFragment's injector, which sets the fragment's presenter. create
 * is a static factory that wraps a provider.
 */
package com.lornetec.ui.fragment;

import com.lornetec.base.BaseFragment_MembersInjector;
import com.lornetec.mvp.presenter.SeriesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeriesFragment_MembersInjector implements MembersInjector<SeriesFragment> {
  private final Provider<SeriesPresenter> mPresenterProvider;

  public SeriesFragment_MembersInjector(Provider<SeriesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SeriesFragment> create(
      Provider<SeriesPresenter> mPresenterProvider) {
    return new SeriesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SeriesFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
