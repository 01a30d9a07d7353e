/*
 * Shared view and presenter contracts: views report errors and completion, and presenters attach
 * and detach a view.
 */
package com.lornetec.base;

public interface BaseContract {

    interface BaseView {

        void showError(String msg);

        void complete();
    }

    interface BasePresenter<T> {

        void attachView(T mView);

        void detachView();
    }
}
