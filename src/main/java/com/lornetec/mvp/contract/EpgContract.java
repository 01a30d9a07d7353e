/*
 * Pairs a programme-guide view with its presenter. The presenter fetches activation data, a full
 * guide for a channel and date, and a short guide for a channel. Only the full guide comes back
 * with an index, and no error callback is declared.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.EpgResponse;
import com.lornetec.bean.channel.ShortEpgResponse;

public interface EpgContract {
    interface View extends BaseContract.BaseView {
        void showActivationData(ActivationResponse response);
        void showEpgData(EpgResponse response, int index);
        void showShortEpgData(ShortEpgResponse response);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getActivationData(String uri, String requestType);
        void getEpgData(String uri, String authToken, String requestType, String channelID, String currentDate, int index);
        void getEpgShortData(String uri, String authToken, String requestType, String channelID);
    }
}
