/*
 * Holds the portal root address and the relative portal.php query paths for handshake, account
 * info, live TV, VOD, series and EPG requests.
 */
package com.lornetec.network.support;

public interface ApiConstants {
    String APP_BASE_URL = "http://portal.example:25461/";
    String APP_EMPIRE_URL = "http://portal.example:25461/";
    String APP_MAC = "mac=00:00:00:00:00:00";
    /**
     * BASE_URL is APP_BASE_URL plus "c/", joined at compile time because both are constants.
     */
    String BASE_URL = APP_BASE_URL + "c/";

    String ACTIVATION_URL =  "portal.php?type=stb&action=handshake";
    String MIAN_INFO_URL = "portal.php?type=account_info&action=get_main_info";

    String TV_CHANNEL_URL = "portal.php?type=itv&action=get_ordered_list";
    String TV_GENRES_URL = "portal.php?type=itv&action=get_genres";
    String IPTV_URL = "portal.php?type=itv&action=create_link";

    String VOD_CHANNEL_URL =  "portal.php?type=vod&action=get_ordered_list";
    String VOD_GENRES_URL =  "portal.php?type=vod&action=get_categories";

    String SERIES_CHANNEL_URL =  "portal.php?type=series&action=get_ordered_list";
    String SERIES_GENRES_URL =  "portal.php?type=series&action=get_categories";
    /**
     * Same string as SERIES_CHANNEL_URL, so both names produce the identical request path.
     */
    String SERIES_SEASON_URL = "portal.php?type=series&action=get_ordered_list";
    /**
     * Uses type=vod with the create_link action rather than a series type.
     */
    String SERIES_EPISODE_URL =  "portal.php?type=vod&action=create_link";

    String EPG_URL =  "portal.php?type=epg&action=get_simple_data_table";
    String EPG_WEEK_URL = "portal.php?type=epg&action=get_week";
    String SHORT_EPG_URL = "portal.php?type=itv&action=get_short_epg";
}
