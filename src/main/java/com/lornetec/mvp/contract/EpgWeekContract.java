/*
 * Pairs a weekly guide view with its presenter, which requests activation data and the week's
 * guide. The view declares only success callbacks, with no error path.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.EpgWeekResponse;

public interface EpgWeekContract {
    interface View extends BaseContract.BaseView {
        void showActivationData(ActivationResponse response);
        void showEpgWeekData(EpgWeekResponse response);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getActivationData(String uri, String requestType);
        void getEpgWeekData(String uri, String authToken, String requestType);
    }
}
