/*
 * Declares the catalogue's Retrofit GET requests, each returning an RxJava Flowable of its
 * response bean. Most take the full request address through @Url, which overrides the base URL,
 * and send the Authorization and Cookie headers; Retrofit appends their query parameters to that
 * address. The kids and series requests are relative paths resolved against the Retrofit base URL.
 * They carry the token and device id as query parameters instead of headers. RetrofitHelper wraps
 * every method one for one.
 */
package com.lornetec.network.api;

import com.lornetec.bean.channel.EpgResponse;
import com.lornetec.bean.channel.EpgWeekResponse;
import com.lornetec.bean.channel.EpisodeUrlResponse;
import com.lornetec.bean.channel.SeasonResponse;
import com.lornetec.bean.channel.ShortEpgResponse;
import com.lornetec.bean.channel.TvChannelResponse;
import com.lornetec.bean.channel.VodChannelResponse;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.response.kids.KidsResponse;
import com.lornetec.bean.response.series.SeriesResponse;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Portal requests of the catalogue: categories, channel and VOD pages, seasons, programme guide
 * and stream links. url is the full portal.php address of the request; token is
 * "Bearer &lt;token&gt;".
 */
public interface IGenresApi {

    /**
     * Serves both TV and VOD categories; only the url the caller passes decides which list comes
     * back.
     */
    @GET
    Flowable<GenresResponse> getGenres(@Url String url, @Header("Authorization") String token,
                                       @Header("Cookie") String cookie);

    /**
     * genre and p are appended as query parameters; a null genre is left out of the query by
     * Retrofit.
     */
    @GET
    Flowable<TvChannelResponse> getTvChannel(@Url String url, @Header("Authorization") String token,
                                             @Header("Cookie") String cookie, @Query("genre") String genre,
                                             @Query("p") int p);

    /**
     * Same shape as getTvChannel, but the filter is sent as category.
     */
    @GET
    Flowable<VodChannelResponse> getVodChannel(@Url String url, @Header("Authorization") String token,
                                               @Header("Cookie") String cookie, @Query("category") String category,
                                               @Query("p") int p);

    /**
     * movie_id picks the item whose seasons are listed, with p sent alongside.
     */
    @GET
    Flowable<SeasonResponse> getSeason(@Url String url, @Header("Authorization") String token,
                                       @Header("Cookie") String cookie, @Query("movie_id") String movieId,
                                       @Query("p") int p);

    /**
     * ch_id, date and p are sent as query parameters; date goes out as the string the caller
     * built.
     */
    @GET
    Flowable<EpgResponse> getEpg(@Url String url, @Header("Authorization") String token,
                                 @Header("Cookie") String cookie, @Query("ch_id") String chId,
                                 @Query("date") String date, @Query("p") int p);

    /**
     * Needs only ch_id, with no date or p.
     */
    @GET
    Flowable<ShortEpgResponse> getShortEpg(@Url String url, @Header("Authorization") String token,
                                           @Header("Cookie") String cookie, @Query("ch_id") String chId);

    /**
     * Takes no query parameters beyond what the url already holds.
     */
    @GET
    Flowable<EpgWeekResponse> getEpgWeek(@Url String url, @Header("Authorization") String token,
                                         @Header("Cookie") String cookie);

    /**
     * cmd and series are sent as query parameters, and the answer has the same type as getIptvUrl.
     */
    @GET
    Flowable<EpisodeUrlResponse> getEpisodeUrl(@Url String url, @Header("Authorization") String token,
                                               @Header("Cookie") String cookie, @Query("cmd") String cmd,
                                               @Query("series") int series);

    /**
     * Sends only cmd, without series, and returns the same response type as getEpisodeUrl.
     */
    @GET
    Flowable<EpisodeUrlResponse> getIptvUrl(@Url String url, @Header("Authorization") String token,
                                            @Header("Cookie") String cookie, @Query("cmd") String cmd);

    /**
     * The token goes in the query rather than in an Authorization header, and the path is resolved
     * against the base URL instead of a full url.
     */
    @GET("kids")
    Flowable<KidsResponse> getDataKids(@Query("token") String token, @Query("dev_id") String devId);

    /**
     * Same scheme as getDataKids, on the series path.
     */
    @GET("series")
    Flowable<SeriesResponse> getDataSeries(@Query("token") String token, @Query("dev_id") String devId);
}
