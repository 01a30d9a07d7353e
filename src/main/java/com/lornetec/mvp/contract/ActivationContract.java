/*
 * Declares the activation screen's view and presenter sides. The presenter requests activation
 * data, three genre lists and a token update. For each request the view has one method that takes
 * the parsed response and one error method.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.response.token.TokenUpdateResponse;

public interface ActivationContract {
    interface View extends BaseContract.BaseView {
        void showActivationData(ActivationResponse response);
        /**
         * Unlike every other error callback here, this one receives no message text.
         */
        void showActivationError();
        void showTvGenresData(GenresResponse response);
        void showTvGenresError(String error);
        void showVodGenresData(GenresResponse response);
        void showVodGenresError(String error);
        void showSeriesGenresData(GenresResponse response);
        void showSeriesGenresError(String error);
        void showTokenData(TokenUpdateResponse response);
        void showTokenError(String error);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getActivationData(String uri, String requestType);
        void getTvGenres(String uri, String authToken, String requestType);
        void getVodGenres(String uri, String authToken, String requestType);
        void getSeriesGenres(String uri, String authToken, String requestType);
        void getTokenData(String token, String dev_id);
    }
}
