/*
 * Fills MainActivity's four presenter fields from Provider objects. create only stores the
 * providers. injectMembers asks each provider for an instance in the fixed order activation,
 * movie, main info, channel, and passes it to a matching static setter. Each setter can also be
 * called on its own to set a single field. Whether get returns a fresh or shared presenter depends
 * on how each provider is bound.
 */
package com.lornetec.ui.activity;

import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.ChannelPresenter;
import com.lornetec.mvp.presenter.MainInfoPresenter;
import com.lornetec.mvp.presenter.MoviePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ActivationPresenter> mPresenterProvider;

  private final Provider<MoviePresenter> mMoviePresenterProvider;

  private final Provider<MainInfoPresenter> mMainInfoPresenterProvider;

  private final Provider<ChannelPresenter> mPresenterChannelProvider;

  /**
   * Providers are kept as given and are not called until injectMembers runs.
   */
  public MainActivity_MembersInjector(
      Provider<ActivationPresenter> mPresenterProvider,
      Provider<MoviePresenter> mMoviePresenterProvider,
      Provider<MainInfoPresenter> mMainInfoPresenterProvider,
      Provider<ChannelPresenter> mPresenterChannelProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mMoviePresenterProvider = mMoviePresenterProvider;
    this.mMainInfoPresenterProvider = mMainInfoPresenterProvider;
    this.mPresenterChannelProvider = mPresenterChannelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ActivationPresenter> mPresenterProvider,
      Provider<MoviePresenter> mMoviePresenterProvider,
      Provider<MainInfoPresenter> mMainInfoPresenterProvider,
      Provider<ChannelPresenter> mPresenterChannelProvider) {
    return new MainActivity_MembersInjector(
        mPresenterProvider,
        mMoviePresenterProvider,
        mMainInfoPresenterProvider,
        mPresenterChannelProvider);
  }

  /**
   * Must run before MainActivity reads any of these fields; each call fetches new values from the
   * providers and overwrites the earlier ones.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMMoviePresenter(instance, mMoviePresenterProvider.get());
    injectMMainInfoPresenter(instance, mMainInfoPresenterProvider.get());
    injectMPresenterChannel(instance, mPresenterChannelProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must be visible to classes in this package.
   */
  public static void injectMPresenter(MainActivity instance, ActivationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMMoviePresenter(MainActivity instance, MoviePresenter mMoviePresenter) {
    instance.mMoviePresenter = mMoviePresenter;
  }

  public static void injectMMainInfoPresenter(MainActivity instance, MainInfoPresenter mMainInfoPresenter) {
    instance.mMainInfoPresenter = mMainInfoPresenter;
  }

  public static void injectMPresenterChannel(MainActivity instance, ChannelPresenter mPresenterChannel) {
    instance.mPresenterChannel = mPresenterChannel;
  }
}
