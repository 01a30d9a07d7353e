/*
 * Pairs a view for activation data and an episode URL with a presenter that requests them. One URL
 * request is keyed by a command string, the other by series ID and episode number. The view
 * declares a single URL callback and no error callback.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.EpisodeUrlResponse;

public interface EpisodeUrlContract {
    interface View extends BaseContract.BaseView {
        void showActivationData(ActivationResponse response);
        void showEpisodeUrlData(EpisodeUrlResponse response);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getActivationData(String uri, String requestType);
        void getIptvUrlData(String uri, String authToken, String requestType, String cmd);
        void getEpisodeUrlData(String uri, String authToken, String requestType, String seriesID, int episode);
    }
}
