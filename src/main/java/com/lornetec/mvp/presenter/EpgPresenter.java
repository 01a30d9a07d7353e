/*
 * Fetches activation data, a full programme guide and a short guide for the EPG view. Each request
 * passes through RxUtils.rxSchedulerHelper and a BaseSubscriber registered with addSubscribe. Both
 * guide requests send the token as "Bearer " plus the token and log their outcome under the
 * IPTVActivity2 tag. On success they hand the parsed response to the view.
 */
package com.lornetec.mvp.presenter;

import android.util.Log;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.EpgResponse;
import com.lornetec.bean.channel.ShortEpgResponse;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

public class EpgPresenter extends RxPresenter<EpgContract.View>
        implements EpgContract.Presenter<EpgContract.View> {
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public EpgPresenter(RetrofitHelper mRetrofitHelper) {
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

                   // Activation failures are ignored, so the view gets no signal when this request
                   // fails.
                   @Override
                   public void onFailure(int code, String msg) {

                   }
               });
       addSubscribe(baseSubscriber);
    }

    @Override
    public void getEpgData(String uri, String authToken, String requestType, String channelID, String currentDate, int index) {
        // channelID, currentDate and index are passed on to getEpg in the order they are received.
        final BaseSubscriber<EpgResponse> baseSubscriber = mRetrofitHelper.getEpg(uri, "Bearer " + authToken, requestType, channelID, currentDate, index)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<EpgResponse>(mView) {
                    @Override
                    public void onSuccess(EpgResponse epgResponse) {
                        Log.d("IPTVActivity2", "getEpgData(): onSuccess " + epgResponse);
                        // index is the caller's value, returned unchanged so the view can place
                        // the guide it asked for.
                        mView.showEpgData(epgResponse, index);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures are only logged and never reach the view.
                        Log.d("IPTVActivity2", "getEpgData(): onFailure " + msg);
                    }
                });
        addSubscribe(baseSubscriber);
    }

    @Override
    public void getEpgShortData(String uri, String authToken, String requestType, String channelID) {
        final BaseSubscriber<ShortEpgResponse> baseSubscriber = mRetrofitHelper.getShortEpg(uri, "Bearer " + authToken, requestType, channelID)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<ShortEpgResponse>(mView) {
                    @Override
                    public void onSuccess(ShortEpgResponse epgResponse) {
                        // The short guide logs the same getEpgData text as the full guide, so the
                        // log message alone does not tell the two requests apart.
                        Log.d("IPTVActivity2", "getEpgData(): onSuccess " + epgResponse);
                        mView.showShortEpgData(epgResponse);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // As with the full guide, a failure is only logged and the view is not
                        // told.
                        Log.d("IPTVActivity2", "getEpgData(): onFailure " + msg);
                    }
                });
        addSubscribe(baseSubscriber);
    }
}
