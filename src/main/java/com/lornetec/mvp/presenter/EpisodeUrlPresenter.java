/*
 * Presenter that fetches playback URL data for a view. getEpisodeUrlData asks for one episode of a
 * series, and getIptvUrlData asks with cmd alone. Both deliver an EpisodeUrlResponse to the same
 * view method, showEpisodeUrlData. getActivationData is a separate request whose result goes to
 * showActivationData. Each request goes through the injected RetrofitHelper, is composed with
 * RxUtils.rxSchedulerHelper(), and is registered through addSubscribe.
 */
package com.lornetec.mvp.presenter;

import android.util.Log;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.EpisodeUrlResponse;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

public class EpisodeUrlPresenter extends RxPresenter<EpisodeUrlContract.View>
        implements EpisodeUrlContract.Presenter<EpisodeUrlContract.View>{

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public EpisodeUrlPresenter(RetrofitHelper retrofitHelper) {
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
    public void getEpisodeUrlData(String url, String token, String cookie, String cmd, int series){

        // cmd and series are passed unchanged to RetrofitHelper. Only the token is altered,
        // gaining the "Bearer " prefix, so abc becomes "Bearer abc".
        BaseSubscriber<EpisodeUrlResponse> disposable = mRetrofitHelper.getEpisodeUrl(url,"Bearer " + token,cookie,cmd,series)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<EpisodeUrlResponse>(mView) {
                    @Override
                    public void onSuccess(EpisodeUrlResponse urlResponse) {
                        mView.showEpisodeUrlData(urlResponse);
                    }
                    @Override
                    public void onFailure(int return_code, String msg) {
                        Log.i("Presenter","getEpisodeUrlData(): onFailure " + msg);
                    }
                });
        addSubscribe(disposable);

    }
    @Override
    public  void getIptvUrlData(String url, String token, String cookie, String cmd){

        // Takes the same path as getEpisodeUrlData but sends no series number. Both callbacks end
        // in showEpisodeUrlData and carry no marker of which method started them, so with both
        // requests in flight the view cannot tell the answers apart.
        BaseSubscriber<EpisodeUrlResponse> disposable = mRetrofitHelper.getIptvUrl(url,"Bearer " + token,cookie,cmd)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<EpisodeUrlResponse>(mView) {
                    @Override
                    public void onSuccess(EpisodeUrlResponse urlResponse) {
                        mView.showEpisodeUrlData(urlResponse);
                    }
                    @Override
                    public void onFailure(int return_code, String msg) {
                        // A failure is logged at info level only, and the view is not told.
                        Log.i("Presenter","getEpisodeUrlData(): onFailure " + msg);
                    }
                });
        addSubscribe(disposable);

    }
}
