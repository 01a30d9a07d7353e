/*
 * RxJava subscriber that reports each result or error to a view before passing it to the subclass.
 * It does nothing while the view is null.
 */
package com.lornetec.base;

import android.text.TextUtils;

import com.lornetec.network.exception.ApiException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> extends ResourceSubscriber<T> {

    private BaseContract.BaseView mView;
    private String mMsg;


    public BaseSubscriber(BaseContract.BaseView view) {
        mView = view;
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(int code, String errorMsg);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T response) {
        // With a null view, results are dropped and onSuccess never runs.
        if (mView == null) {
            return;
        }
        mView.complete();
        onSuccess(response);
    }

    @Override
    public void onError(Throwable t) {
        if (mView == null) {
            return;
        }
        mView.complete();
        // onFailure always gets code 0. The error shown to the view is the throwable's message
        // when that is non-empty, otherwise a fixed text chosen by exception type.
        onFailure(0, t.getMessage());
        mMsg = t.getMessage();

        t.printStackTrace();
        if (mMsg != null && !TextUtils.isEmpty(mMsg)) {
            mView.showError(mMsg);
        } else if (t instanceof ApiException) {
            mView.showError(t.toString());
        } else if (t instanceof SocketTimeoutException) {
            mView.showError("服务器响应超时");
        } else if (t instanceof HttpException) {
            mView.showError("数据加载失败");
        } else {
            mView.showError("未知错误");
        }
    }

    @Override
    public void onComplete() {

    }
}
