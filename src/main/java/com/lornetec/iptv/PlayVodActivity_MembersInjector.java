/*
 * Sets PlayVodActivity's two presenter fields from the providers it was built with: mPresenter
 * gets a MoviePresenter and mPresenter2 gets an ActivationPresenter. injectMembers takes one get
 * from each provider per call, so whether activities share a presenter depends on the providers'
 * scope. The static inject methods assign the field directly, so both fields must stay
 * non-private.
 */
package com.lornetec.iptv;

import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.MoviePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayVodActivity_MembersInjector implements MembersInjector<PlayVodActivity> {
  private final Provider<MoviePresenter> mPresenterProvider;

  private final Provider<ActivationPresenter> mPresenter2Provider;

  public PlayVodActivity_MembersInjector(Provider<MoviePresenter> mPresenterProvider,
      Provider<ActivationPresenter> mPresenter2Provider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenter2Provider = mPresenter2Provider;
  }

  public static MembersInjector<PlayVodActivity> create(Provider<MoviePresenter> mPresenterProvider,
      Provider<ActivationPresenter> mPresenter2Provider) {
    return new PlayVodActivity_MembersInjector(mPresenterProvider, mPresenter2Provider);
  }

  @Override
  public void injectMembers(PlayVodActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter2(instance, mPresenter2Provider.get());
  }

  public static void injectMPresenter(PlayVodActivity instance, MoviePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPresenter2(PlayVodActivity instance, ActivationPresenter mPresenter2) {
    instance.mPresenter2 = mPresenter2;
  }
}
