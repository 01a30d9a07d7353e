/*
 * Pairs a series view with a presenter that fetches series by channel type and auth token. The
 * view gets either the response or an error message.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.response.series.SeriesResponse;

public interface SeriesContract {
    interface View extends BaseContract.BaseView {
        void showSeriesData(SeriesResponse response);
        void showSeriesError(String error);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSeriesData(String channelType, String authToken);
    }
}
