/*
 * Injects a MoviePresenter into AnimationFragment by passing it to the base-class injector, which
 * assigns the presenter field declared in BaseFragment.
 */
package com.lornetec.ui.fragment;

import com.lornetec.base.BaseFragment_MembersInjector;
import com.lornetec.mvp.presenter.MoviePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnimationFragment_MembersInjector implements MembersInjector<AnimationFragment> {
  private final Provider<MoviePresenter> mPresenterProvider;

  public AnimationFragment_MembersInjector(Provider<MoviePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnimationFragment> create(
      Provider<MoviePresenter> mPresenterProvider) {
    return new AnimationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnimationFragment instance) {
    // Each call fetches a fresh value from the provider; whether that is a new instance depends on
    // how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
