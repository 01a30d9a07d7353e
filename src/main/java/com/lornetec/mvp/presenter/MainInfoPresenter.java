/*
 * Presenter for the main info view. getMainInfoData sends an authorized request for the main info
 * data and passes the result to showMainInfoData. getActivationData sends a separate activation
 * request and passes its result to showActivationData. Both go through the injected
 * RetrofitHelper, are composed with RxUtils.rxSchedulerHelper(), and are registered with
 * RxPresenter through addSubscribe. No state is kept between calls, and either method may be
 * called at any time.
 */
package com.lornetec.mvp.presenter;

import android.util.Log;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.MainInfoResponse;
import com.lornetec.mvp.contract.MainInfoContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

public class MainInfoPresenter extends RxPresenter<MainInfoContract.View>
        implements MainInfoContract.Presenter<MainInfoContract.View>{

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public MainInfoPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getActivationData(String url, String cookie){
        BaseSubscriber<ActivationResponse> disposable = mRetrofitHelper.getActivate(url,cookie)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<ActivationResponse>(mView) {
                    @Override
                    public void onSuccess(ActivationResponse activationResponse) {
                        mView.showActivationData(activationResponse);
                    }
                    @Override
                    public void onFailure(int return_code, String msg) {
                    }
                });
        addSubscribe(disposable);
    }
    @Override
    public void getMainInfoData(String url, String token, String cookie){

        // The token is sent as "Bearer " plus the token, so abc becomes "Bearer abc". The url and
        // cookie pass through unchanged.
        BaseSubscriber<MainInfoResponse> disposable = mRetrofitHelper.getMainInfo(url,"Bearer " + token,cookie)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<MainInfoResponse>(mView) {
                    @Override
                    public void onSuccess(MainInfoResponse channelResponse) {
                        mView.showMainInfoData(channelResponse);
                        // This log line comes after the view call, so it appears only if
                        // showMainInfoData returned without throwing.
                        Log.d("MainActivity", "getMainInfoData success ");
                    }
                    @Override
                    public void onFailure(int return_code, String msg) {
                        // A failure only logs the message and does not notify the view.
                        Log.i("MainActivity", "getMainInfoData onFailure " + msg );
                    }
                });
        addSubscribe(disposable);

    }
}
