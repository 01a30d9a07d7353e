/*
 * Collects each request's Disposable in one CompositeDisposable, created on first use; detachView
 * drops the view and disposes of everything collected.
 */
package com.lornetec.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the presenter's requests; detaching the view disposes of them.
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (mCompositeDisposable != null) {
            // The composite is kept rather than replaced, so RxJava disposes at once any
            // Disposable added after this.
            mCompositeDisposable.dispose();
        }
    }
}
