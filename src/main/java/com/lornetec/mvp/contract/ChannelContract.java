/*
 * Pairs a channel-list view with its presenter. The presenter fetches activation data and one page
 * of TV channels, and the view gets each page along with an index.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.TvChannelResponse;

public interface ChannelContract {
    interface View extends BaseContract.BaseView {
        void showActivationData(ActivationResponse response);
        void showChannelData(TvChannelResponse response, int index);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getActivationData(String uri, String requestType);
        void getChannelData(String uri, String authToken, String requestType, String pagination, int index);
    }
}
