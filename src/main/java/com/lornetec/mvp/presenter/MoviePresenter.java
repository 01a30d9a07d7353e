/*
 * Presenter for a movie list view that requests VOD channel data by category id and page, and
 * retries a failed request. The public getMovieData starts a chain at zero failures. The private
 * overload sends the request and, on failure, calls itself with the count raised by one. The
 * retries therefore run one after another, each starting only after the previous attempt has
 * failed. Each attempt's subscription is added through addSubscribe, and activation works as in
 * the other presenters.
 */
package com.lornetec.mvp.presenter;

import android.util.Log;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.VodChannelResponse;
import com.lornetec.mvp.contract.MovieContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

public class MoviePresenter extends RxPresenter<MovieContract.View>
        implements MovieContract.Presenter<MovieContract.View>{

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public MoviePresenter(RetrofitHelper retrofitHelper) {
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
    public void getMovieData(String url, String token, String cookie, String id,int p){
        // Starts the retry chain with no failures counted yet.
        getMovieData(url,token,cookie,id,p,0);
    }

    /**
     * The callbacks below capture these arguments, so each retry resends the same url, token,
     * cookie, id and page.
     */
    private void getMovieData(String url, String token, String cookie, String id,int p,int failures){

        BaseSubscriber<VodChannelResponse> disposable = mRetrofitHelper.getVodChannel(url,"Bearer " + token,cookie,id,p)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<VodChannelResponse>(mView) {
                    @Override
                    public void onSuccess(VodChannelResponse channelResponse) {
                        // url, id and page are passed back with the response, so the view receives
                        // the request's own parameters alongside the data.
                        mView.showMovieData(url,channelResponse,id,p);
                    }
                    @Override
                    public void onFailure(int return_code, String msg) {
                        Log.i("Presenter","getMovieData(): onFailure " + msg );
                        // failures counts the earlier failures of this request: failures 1 to 4
                        // each re-issue it, and the fifth stops, so one call makes at most 5 attempts.
                        if (failures + 1 < 5){
                            getMovieData(url,token,cookie,id,p,failures + 1);
                        }
                    }
                });
        addSubscribe(disposable);

    }
}
