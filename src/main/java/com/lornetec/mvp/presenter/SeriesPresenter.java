/*
 * Presenter that loads series data for a view, using a token and a device id. It reports the
 * outcome either way: a success goes to showSeriesData and a failure message goes to
 * showSeriesError.
 */
package com.lornetec.mvp.presenter;

import com.lornetec.base.BaseSubscriber;
import com.lornetec.base.RxPresenter;
import com.lornetec.bean.response.series.SeriesResponse;
import com.lornetec.mvp.contract.SeriesContract;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.rx.RxUtils;

import javax.inject.Inject;

public class SeriesPresenter extends RxPresenter<SeriesContract.View>
        implements SeriesContract.Presenter<SeriesContract.View>{

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public SeriesPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getSeriesData(String token, String dev_id){
        // As in KidsPresenter, the token is passed as given with no "Bearer " prefix and no url or
        // cookie. The stream is composed with RxUtils.rxSchedulerHelper(), and the subscription is
        // handed to addSubscribe.
        BaseSubscriber<SeriesResponse> disposable = mRetrofitHelper.getDataSeries( token,  dev_id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseSubscriber<SeriesResponse>(mView) {
                    @Override
                    public void onSuccess(SeriesResponse seriesResponse) {
                        mView.showSeriesData(seriesResponse);
                    }
                    @Override
                    public void onFailure(int return_code, String msg) {
                        mView.showSeriesError(msg);
                    }
                });
        addSubscribe(disposable);

    }
}
