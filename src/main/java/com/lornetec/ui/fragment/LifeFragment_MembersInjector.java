/*
 * Fills the presenter field that LifeFragment inherits from BaseFragment. Each injectMembers call
 * asks the stored provider for a MoviePresenter and passes it to
 * BaseFragment_MembersInjector.injectMPresenter. The provider is fixed when the injector is built,
 * either directly or through create.
 */
package com.lornetec.ui.fragment;

import com.lornetec.base.BaseFragment_MembersInjector;
import com.lornetec.mvp.presenter.MoviePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LifeFragment_MembersInjector implements MembersInjector<LifeFragment> {
  private final Provider<MoviePresenter> mPresenterProvider;

  public LifeFragment_MembersInjector(Provider<MoviePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LifeFragment> create(
      Provider<MoviePresenter> mPresenterProvider) {
    return new LifeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
