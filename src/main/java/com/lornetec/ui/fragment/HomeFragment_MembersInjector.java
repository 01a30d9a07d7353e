/*
 * Fills HomeFragment's presenter fields from five providers. injectMembers calls one static setter
 * per field, and those setters can also be called one at a time to set a single field. Each setter
 * writes the field directly, so those fields must not be private.
 */
package com.lornetec.ui.fragment;

import com.lornetec.base.BaseFragment_MembersInjector;
import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.ChannelPresenter;
import com.lornetec.mvp.presenter.EpgPresenter;
import com.lornetec.mvp.presenter.EpgWeekPresenter;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Feeds two fields, so it is read twice in injectMembers.
   */
  private final Provider<EpisodeUrlPresenter> mPresenterAndMPresenterUrlProvider;

  private final Provider<ChannelPresenter> mPresenterProvider;

  private final Provider<ActivationPresenter> mPresenter2Provider;

  private final Provider<EpgPresenter> mEpgPresenterProvider;

  private final Provider<EpgWeekPresenter> mEpgWeekPresenterProvider;

  public HomeFragment_MembersInjector(
      Provider<EpisodeUrlPresenter> mPresenterAndMPresenterUrlProvider,
      Provider<ChannelPresenter> mPresenterProvider,
      Provider<ActivationPresenter> mPresenter2Provider,
      Provider<EpgPresenter> mEpgPresenterProvider,
      Provider<EpgWeekPresenter> mEpgWeekPresenterProvider) {
    this.mPresenterAndMPresenterUrlProvider = mPresenterAndMPresenterUrlProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenter2Provider = mPresenter2Provider;
    this.mEpgPresenterProvider = mEpgPresenterProvider;
    this.mEpgWeekPresenterProvider = mEpgWeekPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<EpisodeUrlPresenter> mPresenterAndMPresenterUrlProvider,
      Provider<ChannelPresenter> mPresenterProvider,
      Provider<ActivationPresenter> mPresenter2Provider,
      Provider<EpgPresenter> mEpgPresenterProvider,
      Provider<EpgWeekPresenter> mEpgWeekPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterAndMPresenterUrlProvider, mPresenterProvider, mPresenter2Provider, mEpgPresenterProvider, mEpgWeekPresenterProvider);
  }

  /**
   * Runs the base-class injector first, then this class's own setters in a fixed order.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    // The base class's presenter field receives an EpisodeUrlPresenter. The field named mPresenter
    // as seen from HomeFragment receives a ChannelPresenter on the next line.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterAndMPresenterUrlProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter2(instance, mPresenter2Provider.get());
    // This is a second get() on the same provider as the first line. Whether both fields end up
    // sharing one instance depends on the provider's scope.
    injectMPresenterUrl(instance, mPresenterAndMPresenterUrlProvider.get());
    injectMEpgPresenter(instance, mEpgPresenterProvider.get());
    injectMEpgWeekPresenter(instance, mEpgWeekPresenterProvider.get());
  }

  /**
   * Assigns a ChannelPresenter, which shows that HomeFragment's mPresenter is a separate field
   * from the EpisodeUrlPresenter set in the base class.
   */
  public static void injectMPresenter(HomeFragment instance, ChannelPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPresenter2(HomeFragment instance, ActivationPresenter mPresenter2) {
    instance.mPresenter2 = mPresenter2;
  }

  public static void injectMPresenterUrl(HomeFragment instance,
      EpisodeUrlPresenter mPresenterUrl) {
    instance.mPresenterUrl = mPresenterUrl;
  }

  public static void injectMEpgPresenter(HomeFragment instance, EpgPresenter mEpgPresenter) {
    instance.mEpgPresenter = mEpgPresenter;
  }

  public static void injectMEpgWeekPresenter(HomeFragment instance,
      EpgWeekPresenter mEpgWeekPresenter) {
    instance.mEpgWeekPresenter = mEpgWeekPresenter;
  }
}
