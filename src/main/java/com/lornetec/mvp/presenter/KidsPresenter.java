/*
 * Presenter that loads kids content for a view, using a token and a device id, through the
 * injected RetrofitHelper. It reports the outcome either way: data goes to showKidsData and the
 * failure message goes to showKidsError.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.response.kids.KidsResponse;
import com.lornetec.mvp.contract.KidsContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

public class KidsPresenter extends RxPresenter<KidsContract.View>
        implements KidsContract.Presenter<KidsContract.View>{

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public KidsPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getKidsData(String token, String dev_id){
        // The token is passed exactly as given. No "Bearer " prefix is added here, unlike the
        // URL-based presenters, and no url or cookie is sent. The subscription is registered
        // through addSubscribe.
        BaseSubscriber<KidsResponse> disposable = mRetrofitHelper.getDataKids( token,  dev_id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<KidsResponse>(mView) {
                    @Override
                    public void onSuccess(KidsResponse kidsResponse) {
                        mView.showKidsData(kidsResponse);
                    }
                    @Override
                    public void onFailure(int return_code, String msg) {
                        mView.showKidsError(msg);
                    }
                });
        addSubscribe(disposable);

    }
}
