/*
 * Pairs a view with a presenter that requests activation data and main info data. Each result
 * arrives through one success callback, and no error callback is declared.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.MainInfoResponse;

public interface MainInfoContract {
    interface View extends BaseContract.BaseView {
        void showActivationData(ActivationResponse response);
        void showMainInfoData(MainInfoResponse response);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getActivationData(String uri, String requestType);
        void getMainInfoData(String uri, String authToken, String requestType);
    }
}
