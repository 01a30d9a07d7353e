/*
 * Supplies RecommendFragment with its presenter for Dagger: create wraps a MoviePresenter
 * provider, and injectMembers asks that provider for a presenter on each call and passes it on to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.lornetec.ui.fragment;

import com.lornetec.base.BaseFragment_MembersInjector;
import com.lornetec.mvp.presenter.MoviePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragment_MembersInjector implements MembersInjector<RecommendFragment> {
  private final Provider<MoviePresenter> mPresenterProvider;

  public RecommendFragment_MembersInjector(Provider<MoviePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecommendFragment> create(
      Provider<MoviePresenter> mPresenterProvider) {
    return new RecommendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecommendFragment instance) {
    // Presenter injection is delegated to the base fragment's injector, since this class declares
    // no injected fields of its own.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
