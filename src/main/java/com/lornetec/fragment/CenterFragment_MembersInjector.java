/*
 * Dagger member injector for CenterFragment: it keeps a provider for each of the two presenters,
 * and injectMembers takes one instance from each and assigns it to the fragment's package-visible
 * fields. The static inject methods let a single field be set directly.
 */
package com.lornetec.fragment;

import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.MainInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CenterFragment_MembersInjector implements MembersInjector<CenterFragment> {
    private final Provider<ActivationPresenter> mPresenterProvider;
    private final Provider<MainInfoPresenter> mMainInfoPresenterProvider;

    public CenterFragment_MembersInjector(Provider<ActivationPresenter> mPresenterProvider, Provider<MainInfoPresenter> mMainInfoPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mMainInfoPresenterProvider = mMainInfoPresenterProvider;
    }

    public static MembersInjector<CenterFragment> create(Provider<ActivationPresenter> mPresenterProvider, Provider<MainInfoPresenter> mMainInfoPresenterProvider) {
        return new CenterFragment_MembersInjector(mPresenterProvider, mMainInfoPresenterProvider);
    }

    @Override
    public void injectMembers(CenterFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
        injectMMainInfoPresenter(instance, mMainInfoPresenterProvider.get());
    }

    public static void injectMPresenter(CenterFragment instance, ActivationPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMMainInfoPresenter(CenterFragment instance, MainInfoPresenter mMainInfoPresenter) {
        instance.mMainInfoPresenter = mMainInfoPresenter;
    }
}
