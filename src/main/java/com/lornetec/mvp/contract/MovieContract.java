/*
 * Pairs a movie view with its presenter, which requests activation data and the movies for a
 * channel. The movie callback takes a title, the response, the channel ID and an index, and there
 * is no error callback.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.VodChannelResponse;

public interface MovieContract {
    interface View extends BaseContract.BaseView {
        void showActivationData(ActivationResponse response);
        void showMovieData(String title, VodChannelResponse response, String channelID, int index);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getActivationData(String uri, String requestType);
        void getMovieData(String uri, String authToken, String requestType, String channelID, int index);
    }
}
