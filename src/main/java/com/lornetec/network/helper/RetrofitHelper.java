/*
 * Forwards each request one for one to one of two Retrofit services given at construction, and
 * returns the service's Flowable unchanged. Handshake, main info and token update go to the
 * activation service, and every catalogue request goes to the genres service. Nothing here picks a
 * scheduler, caches results or builds headers. Callers add threading themselves, for example with
 * RxUtils.rxSchedulerHelper, and must pass url, token and cookie already formed.
 */
package com.lornetec.network.helper;

import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.EpgResponse;
import com.lornetec.bean.channel.EpgWeekResponse;
import com.lornetec.bean.channel.EpisodeUrlResponse;
import com.lornetec.bean.channel.MainInfoResponse;
import com.lornetec.bean.channel.SeasonResponse;
import com.lornetec.bean.channel.ShortEpgResponse;
import com.lornetec.bean.channel.TvChannelResponse;
import com.lornetec.bean.channel.VodChannelResponse;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.response.kids.KidsResponse;
import com.lornetec.bean.response.series.SeriesResponse;
import com.lornetec.bean.response.token.TokenUpdateResponse;
import com.lornetec.network.api.IActivationApi;
import com.lornetec.network.api.IGenresApi;

import io.reactivex.Flowable;

/**
 * The portal requests the presenters make, over the two Retrofit services. token is
 * "Bearer &lt;token&gt;", cookie the box's cookie with its MAC.
 */
public class RetrofitHelper {

    /**
     * Serves getActivate, getMainInfo and getTokenUpdate.
     */
    private final IActivationApi mActivationApi;
    /**
     * Serves every remaining method of this class.
     */
    private final IGenresApi mGenresApi;

    /**
     * Neither service is checked for null, so a missing one only surfaces as an exception on the
     * first call that uses it.
     */
    public RetrofitHelper(IActivationApi activationApi, IGenresApi genresApi) {
        this.mActivationApi = activationApi;
        this.mGenresApi = genresApi;
    }

    /**
     * Takes only the cookie, with no Authorization header, unlike every other url-based call here.
     */
    public Flowable<ActivationResponse> getActivate(String url, String cookie) {
        return mActivationApi.getActivate(url, cookie);
    }

    public Flowable<MainInfoResponse> getMainInfo(String url, String token, String cookie) {
        return mActivationApi.getMainInfo(url, token, cookie);
    }

    /**
     * Here token is a query parameter, not the "Bearer" header value the url-based calls take.
     */
    public Flowable<TokenUpdateResponse> getTokenUpdate(String token, String devId) {
        return mActivationApi.getTokenUpdate(token, devId);
    }

    /**
     * getTvGenres and getVodGenres make the same request; the url alone selects TV or VOD
     * categories.
     */
    public Flowable<GenresResponse> getTvGenres(String url, String token, String cookie) {
        return mGenresApi.getGenres(url, token, cookie);
    }

    public Flowable<GenresResponse> getVodGenres(String url, String token, String cookie) {
        return mGenresApi.getGenres(url, token, cookie);
    }

    /**
     * genre and p are passed through unchanged.
     */
    public Flowable<TvChannelResponse> getTvChannel(String url, String token, String cookie, String genre, int p) {
        return mGenresApi.getTvChannel(url, token, cookie, genre, p);
    }

    /**
     * category and p are passed through unchanged.
     */
    public Flowable<VodChannelResponse> getVodChannel(String url, String token, String cookie, String category, int p) {
        return mGenresApi.getVodChannel(url, token, cookie, category, p);
    }

    /**
     * movieId and p are passed through unchanged.
     */
    public Flowable<SeasonResponse> getSeason(String url, String token, String cookie, String movieId, int p) {
        return mGenresApi.getSeason(url, token, cookie, movieId, p);
    }

    /**
     * chId, date and p are passed through unchanged, and date must already be in the string form
     * the server expects.
     */
    public Flowable<EpgResponse> getEpg(String url, String token, String cookie, String chId, String date, int p) {
        return mGenresApi.getEpg(url, token, cookie, chId, date, p);
    }

    public Flowable<ShortEpgResponse> getShortEpg(String url, String token, String cookie, String chId) {
        return mGenresApi.getShortEpg(url, token, cookie, chId);
    }

    public Flowable<EpgWeekResponse> getEpgWeek(String url, String token, String cookie) {
        return mGenresApi.getEpgWeek(url, token, cookie);
    }

    /**
     * cmd and series are passed through unchanged.
     */
    public Flowable<EpisodeUrlResponse> getEpisodeUrl(String url, String token, String cookie, String cmd, int series) {
        return mGenresApi.getEpisodeUrl(url, token, cookie, cmd, series);
    }

    /**
     * Same response type as getEpisodeUrl, but sent without series.
     */
    public Flowable<EpisodeUrlResponse> getIptvUrl(String url, String token, String cookie, String cmd) {
        return mGenresApi.getIptvUrl(url, token, cookie, cmd);
    }

    /**
     * Sends token and devId as query parameters on the relative kids path.
     */
    public Flowable<KidsResponse> getDataKids(String token, String devId) {
        return mGenresApi.getDataKids(token, devId);
    }

    /**
     * Same scheme as getDataKids, on the series path.
     */
    public Flowable<SeriesResponse> getDataSeries(String token, String devId) {
        return mGenresApi.getDataSeries(token, devId);
    }
}
