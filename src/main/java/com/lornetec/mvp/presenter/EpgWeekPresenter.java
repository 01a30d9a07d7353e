/*
 * Presenter for a weekly EPG view. Each public method starts one Retrofit request through the
 * injected RetrofitHelper, composes the stream with RxUtils.rxSchedulerHelper(), and hands a
 * successful response to the matching view method. Each subscription is passed to RxPresenter
 * through addSubscribe. The activation and weekly EPG requests are independent, and nothing in
 * this class orders them.
 */
package com.lornetec.mvp.presenter;

import android.util.Log;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.EpgWeekResponse;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

public class EpgWeekPresenter extends RxPresenter<EpgWeekContract.View>
        implements EpgWeekContract.Presenter<EpgWeekContract.View>{
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public EpgWeekPresenter(RetrofitHelper retrofitHelper) {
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
    public void getEpgWeekData(String url, String token, String cookie){

        // The token gets the "Bearer " prefix, so a token abc goes out as "Bearer abc". A null
        // token would go out as "Bearer null" through Java string concatenation.
        BaseSubscriber<EpgWeekResponse> disposable = mRetrofitHelper.getEpgWeek(url,"Bearer " + token,cookie)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<EpgWeekResponse>(mView) {
                    @Override
                    public void onSuccess(EpgWeekResponse epgWeekResponse) {
                        Log.d("IPTVActivity2","getEpgWeekData(): onSuccess " + epgWeekResponse);
                        mView.showEpgWeekData(epgWeekResponse);
                    }
                    @Override
                    public void onFailure(int return_code, String msg) {
                        // A failure is only logged and the view gets no callback, so a view
                        // waiting on showEpgWeekData sees nothing in this case.
                        Log.d("IPTVActivity2","getEpgWeekData(): onFailure " + msg);
                    }
                });
        addSubscribe(disposable);

    }
}
