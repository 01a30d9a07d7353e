/*
 * Runs the activation screen's network requests through RetrofitHelper and passes each result to
 * the view. Each method builds one request and applies RxUtils.rxSchedulerHelper. It then
 * subscribes a BaseSubscriber that calls the matching success or error method on mView, and hands
 * the subscription to addSubscribe. The genre requests log their outcome and send the token with a
 * "Bearer " prefix; the token update sends its token unchanged. The requests are independent of
 * one another, so their results can reach the view in any order.
 */
package com.lornetec.mvp.presenter;

import android.util.Log;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.response.token.TokenUpdateResponse;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

/**
 * mView comes from RxPresenter and must be attached before a request starts, because each
 * subscriber is built with it and every callback calls it.
 */
public class ActivationPresenter extends RxPresenter<ActivationContract.View>
        implements ActivationContract.Presenter<ActivationContract.View> {
    private RetrofitHelper mRetrofitHelper;

    /**
     * Dagger reaches this constructor through ActivationPresenter_Factory.
     */
    @Inject
    public ActivationPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getActivationData(String uri, String requestType) {
       final BaseSubscriber<ActivationResponse> baseSubscriber = mRetrofitHelper.getActivate(uri, requestType)
               .compose(RxUtils.rxSchedulerHelper())
               .subscribeWith(new BaseSubscriber<ActivationResponse>(mView) {
                   @Override
                   public void onSuccess(ActivationResponse activationResponse) {
                       mView.showActivationData(activationResponse);
                   }

                   @Override
                   public void onFailure(int code, String msg) {
                       // The failure code and message are dropped, since showActivationError takes
                       // no arguments.
                       mView.showActivationError();
                   }
               });
       // Each request hands its subscription to addSubscribe in the same way, so RxPresenter keeps
       // hold of every one.
       addSubscribe(baseSubscriber);
    }

    @Override
    public void getTvGenres(String uri, String authToken, String requestType) {
        // For a token "abc", RetrofitHelper receives the value "Bearer abc".
        final BaseSubscriber<GenresResponse> baseSubscriber = mRetrofitHelper.getTvGenres(uri, "Bearer " + authToken, requestType)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<GenresResponse>(mView) {
                    @Override
                    public void onSuccess(GenresResponse response) {
                        Log.i("Presenter", "getTvGenres(): onSuccess " + response);
                        mView.showTvGenresData(response);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.i("Presenter", "getTvGenres(): onFailure " + msg);
                        mView.showTvGenresError(msg);
                    }
                });
        addSubscribe(baseSubscriber);
    }

    @Override
    public void getVodGenres(String uri, String authToken, String requestType) {
        final BaseSubscriber<GenresResponse> baseSubscriber = mRetrofitHelper.getVodGenres(uri, "Bearer " + authToken, requestType)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<GenresResponse>(mView) {
                    @Override
                    public void onSuccess(GenresResponse response) {
                        Log.i("Presenter", "getVodGenres(): onSuccess " + response);
                        mView.showVodGenresData(response);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.i("Presenter", "getVodGenres(): onFailure " + msg);
                        mView.showVodGenresError(msg);
                    }
                });
        addSubscribe(baseSubscriber);
    }

    @Override
    public void getSeriesGenres(String uri, String authToken, String requestType) {
        final BaseSubscriber<GenresResponse> baseSubscriber = mRetrofitHelper.getVodGenres(uri, "Bearer " + authToken, requestType)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<GenresResponse>(mView) {
                    @Override
                    public void onSuccess(GenresResponse response) {
                        Log.i("Presenter", "getSeriesGenres(): onSuccess " + response);
                        // The results go to the series callbacks, so the view can keep them apart
                        // from VOD genre results even though both carry a GenresResponse.
                        mView.showSeriesGenresData(response);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.i("Presenter", "getSeriesGenres(): onFailure " + msg);
                        mView.showSeriesGenresError(msg);
                    }
                });
        addSubscribe(baseSubscriber);
    }

    @Override
    public void getTokenData(String token, String dev_id) {
        // Unlike the genre calls, the token is passed without a Bearer prefix and neither outcome
        // is logged.
        final BaseSubscriber<TokenUpdateResponse> baseSubscriber = mRetrofitHelper.getTokenUpdate(token, dev_id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<TokenUpdateResponse>(mView) {
                    @Override
                    public void onSuccess(TokenUpdateResponse tokenUpdateResponse) {
                        mView.showTokenData(tokenUpdateResponse);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.showTokenError(msg);
                    }
                });
        addSubscribe(baseSubscriber);
    }
}
