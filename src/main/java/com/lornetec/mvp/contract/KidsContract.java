/*
 * Pairs a kids-content view with a presenter that fetches it by channel ID and auth token. The
 * view gets either the response or an error message.
 */
package com.lornetec.mvp.contract;

import com.lornetec.base.BaseContract;
import com.lornetec.bean.response.kids.KidsResponse;

public interface KidsContract {
    interface View extends BaseContract.BaseView {
        void showKidsData(KidsResponse response);
        void showKidsError(String error);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getKidsData(String channelID, String authToken);
    }
}
