/*
 * Presenter for a season view. getSeasonData requests the season data for an id and page number
 * and shows the result. getActivationData sends the shared activation request. Each request uses
 * the injected RetrofitHelper, passes through RxUtils.rxSchedulerHelper(), and is registered
 * through addSubscribe. Neither method keeps state, and a failed season request is not retried.
 */
package com.lornetec.mvp.presenter;

import android.util.Log;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.SeasonResponse;
import com.lornetec.mvp.contract.SeasonContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

public class SeasonPresenter extends RxPresenter<SeasonContract.View>
        implements SeasonContract.Presenter<SeasonContract.View>{

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public SeasonPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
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
    public void getSeasonData(String url, String token, String cookie, String id,int p){

        // The token is prefixed with "Bearer ". id and p go through unchanged, for example id 12
        // and page 1 reach getSeason as 12 and 1.
        BaseSubscriber<SeasonResponse> disposable = mRetrofitHelper.getSeason(url,"Bearer " + token,cookie,id,p)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<SeasonResponse>(mView) {
                    @Override
                    public void onSuccess(SeasonResponse channelResponse) {
                        // Only the response reaches the view. Unlike MoviePresenter, id and page
                        // are not passed back with it.
                        mView.showSeasonData(channelResponse);
                    }
                    @Override
                    public void onFailure(int return_code, String msg) {
                        // A failure is logged only, with no retry and no view callback.
                        Log.i("Presenter","getSeasonData():getMovieData onFailure " + msg );
                    }
                });
        addSubscribe(disposable);

    }
}
