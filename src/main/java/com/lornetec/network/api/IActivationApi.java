package com.lornetec.network.api;

import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.MainInfoResponse;
import com.lornetec.bean.response.token.TokenUpdateResponse;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Portal requests of the box itself: the handshake that hands out a token, the account's main
 * info and the token update. url is the full portal.php address of the request.
 */
public interface IActivationApi {

    @GET
    Flowable<ActivationResponse> getActivate(@Url String url, @Header("Cookie") String cookie);

    @GET
    Flowable<MainInfoResponse> getMainInfo(@Url String url, @Header("Authorization") String token,
                                           @Header("Cookie") String cookie);

    @GET("token/update")
    Flowable<TokenUpdateResponse> getTokenUpdate(@Query("token") String token, @Query("dev_id") String devId);
}
