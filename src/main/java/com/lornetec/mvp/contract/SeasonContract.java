/*
 * Pairs a season view with its presenter, which requests activation data and the seasons for a
 * movie ID and index. The season callback gets only the response, without the index.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.SeasonResponse;

public interface SeasonContract {
    interface View extends BaseContract.BaseView {
        void showActivationData(ActivationResponse response);
        void showSeasonData(SeasonResponse response);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getActivationData(String uri, String requestType);
        void getSeasonData(String uri, String authToken, String requestType, String movieID, int index);
    }
}
