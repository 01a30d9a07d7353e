/*
 * Fetches activation data and pages of TV channels for the channel view. Every request goes
 * through RxUtils.rxSchedulerHelper and a BaseSubscriber that is registered with addSubscribe. A
 * failed channel-page request is retried by the private overload, which carries a failure count
 * into each new request. On success the view gets the response and the caller's index.
 */
package com.lornetec.mvp.presenter;

import android.util.Log;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.TvChannelResponse;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

public class ChannelPresenter extends RxPresenter<ChannelContract.View>
        implements ChannelContract.Presenter<ChannelContract.View> {
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public ChannelPresenter(RetrofitHelper mRetrofitHelper) {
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

                   // Activation failures are dropped here, so the view hears nothing of them.
                   @Override
                   public void onFailure(int code, String msg) {

                   }
               });
       addSubscribe(baseSubscriber);
    }

    @Override
    public void getChannelData(String uri, String authToken, String requestType, String pagination, int index) {
        // The count starts at zero, and only the private overload can pass a higher value.
        getChannelData(uri, authToken, requestType, pagination, index, 0);
    }

    private void getChannelData(String uri, String authToken, String requestType, String pagination, int index, int failures) {
        // The token is sent as "Bearer " followed by the raw token. For "abc" that gives "Bearer
        // abc".
        final BaseSubscriber<TvChannelResponse> baseSubscriber = mRetrofitHelper.getTvChannel(uri, "Bearer " + authToken, requestType, pagination, index)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<TvChannelResponse>(mView) {
                    @Override
                    public void onSuccess(TvChannelResponse channelResponse) {
                        Log.i("Presenter", "getChannelData(): onSuccess " + channelResponse);
                        // index is the caller's value and does not change across retries, so a
                        // page fetched on a retry still arrives with the index it was requested
                        // under.
                        mView.showChannelData(channelResponse, index);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.i("Presenter", "getChannelData(): onFailure " + msg);
                        // failures counts the earlier failures of this request: the first call
                        // and four retries make at most five requests before the presenter gives
                        // up without telling the view.
                        if (failures + 1 < 5) {
                            // On the fifth failure failures is 4, so 4 + 1 < 5 is false and the
                            // chain ends. Each retry starts at once with no delay and registers a
                            // new subscription.
                            getChannelData(uri, authToken, requestType, pagination, index, failures + 1);
                        }
                    }
                });
        addSubscribe(baseSubscriber);
    }
}
