/*
 * Realm accessor pairs for a single SeasonData item, which holds a large set of catalogue fields
 * as strings, ints and one byte array. All getters come first and all setters follow in the same
 * field order. Each setter takes exactly the type its getter returns, so adding or retyping a
 * field means changing both halves of the interface in step.
 */
package io.realm;

public interface com_lornetec_bean_channel_SeasonDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$owner();
    public String realmGet$name();
    public String realmGet$old_name();
    public String realmGet$fname();
    public String realmGet$description();
    public String realmGet$director();
    public String realmGet$actors();
    /**
     * year_end is an int while year, just below, is a String, so the two cannot be compared
     * without parsing year first.
     */
    public int realmGet$year_end();
    public String realmGet$year();
    public String realmGet$cover();
    public String realmGet$cover_big();
    /**
     * count is an int; episode_count, near the end of the getters, is a separate int field.
     */
    public int realmGet$count();
    public String realmGet$genres_str();
    public int realmGet$disable_for_hd_devices();
    public String realmGet$autocomplete_provider();
    public int realmGet$is_movie();
    public int realmGet$for_sd_stb();
    public String realmGet$category_id();
    /**
     * genre_id and genre_id_1 to genre_id_4 are all int fields, kept as five separate columns
     * rather than as a list.
     */
    public int realmGet$genre_id();
    public int realmGet$genre_id_1();
    public int realmGet$genre_id_2();
    public int realmGet$genre_id_3();
    public int realmGet$genre_id_4();
    /**
     * cat_genre_id_1 is a String while cat_genre_id_2 to cat_genre_id_4 are ints, so code that
     * treats the four alike must convert the first one.
     */
    public String realmGet$cat_genre_id_1();
    public int realmGet$cat_genre_id_2();
    public int realmGet$cat_genre_id_3();
    public int realmGet$cat_genre_id_4();
    public int realmGet$status();
    public int realmGet$hd();
    /**
     * The four vote counters are ints, split by sound and video and by good and bad.
     */
    public int realmGet$vote_sound_good();
    public int realmGet$vote_video_good();
    public int realmGet$vote_sound_bad();
    public int realmGet$vote_video_bad();
    /**
     * rate and age are strings, unlike the int fields lock, volume_correction, censored, playNum
     * and accessed that follow.
     */
    public String realmGet$rate();
    public String realmGet$age();
    public int realmGet$lock();
    public int realmGet$volume_correction();
    public int realmGet$censored();
    public int realmGet$playNum();
    public String realmGet$time();
    public int realmGet$accessed();
    /**
     * The three rating fields and both update fields are strings, so any numeric rating must be
     * parsed by the caller.
     */
    public String realmGet$rating_kinopoisk();
    public String realmGet$rating_imdb();
    public String realmGet$rating_count_imdb();
    public String realmGet$rating_last_update();
    public String realmGet$last_rate_update();
    public int realmGet$count_first_0_5();
    public int realmGet$count_second_0_5();
    public String realmGet$o_name();
    /**
     * cmd and the later path, pic, file, protocol and rtsp_url fields are all plain strings.
     */
    public String realmGet$cmd();
    public int realmGet$season_number();
    public int realmGet$fav();
    public String realmGet$path();
    public String realmGet$pic();
    public String realmGet$comments();
    public String realmGet$file();
    public String realmGet$protocol();
    public String realmGet$rtsp_url();
    public int realmGet$is_series();
    public String realmGet$added();
    public String realmGet$last_played();
    public String realmGet$screenshot_uri();
    public String realmGet$air_date();
    public int realmGet$for_rent();
    public int realmGet$cost();
    public int realmGet$has_files();
    public String realmGet$week_and_more();
    /**
     * series is the only byte[] field here, and this pair reads and writes it as a whole array.
     */
    public byte[] realmGet$series();
    public int realmGet$low_quality();
    public int realmGet$high_quality();
    public String realmGet$screenshots();
    public String realmGet$overview();
    public int realmGet$episode_count();
    /**
     * Setters start here and mirror the getter list one for one, in the same order and with the
     * same types, from id through episode_count.
     */
    public void realmSet$id(String value);
    public void realmSet$owner(String value);
    public void realmSet$name(String value);
    public void realmSet$old_name(String value);
    public void realmSet$fname(String value);
    public void realmSet$description(String value);
    public void realmSet$director(String value);
    public void realmSet$actors(String value);
    public void realmSet$year_end(int value);
    public void realmSet$year(String value);
    public void realmSet$cover(String value);
    public void realmSet$cover_big(String value);
    public void realmSet$count(int value);
    public void realmSet$genres_str(String value);
    public void realmSet$disable_for_hd_devices(int value);
    public void realmSet$autocomplete_provider(String value);
    public void realmSet$is_movie(int value);
    public void realmSet$for_sd_stb(int value);
    public void realmSet$category_id(String value);
    public void realmSet$genre_id(int value);
    public void realmSet$genre_id_1(int value);
    public void realmSet$genre_id_2(int value);
    public void realmSet$genre_id_3(int value);
    public void realmSet$genre_id_4(int value);
    /**
     * The setter for cat_genre_id_1 takes a String, matching its getter, while those for
     * cat_genre_id_2 to cat_genre_id_4 take int.
     */
    public void realmSet$cat_genre_id_1(String value);
    public void realmSet$cat_genre_id_2(int value);
    public void realmSet$cat_genre_id_3(int value);
    public void realmSet$cat_genre_id_4(int value);
    public void realmSet$status(int value);
    public void realmSet$hd(int value);
    public void realmSet$vote_sound_good(int value);
    public void realmSet$vote_video_good(int value);
    public void realmSet$vote_sound_bad(int value);
    public void realmSet$vote_video_bad(int value);
    public void realmSet$rate(String value);
    public void realmSet$age(String value);
    public void realmSet$lock(int value);
    public void realmSet$volume_correction(int value);
    public void realmSet$censored(int value);
    public void realmSet$playNum(int value);
    public void realmSet$time(String value);
    public void realmSet$accessed(int value);
    public void realmSet$rating_kinopoisk(String value);
    public void realmSet$rating_imdb(String value);
    public void realmSet$rating_count_imdb(String value);
    public void realmSet$rating_last_update(String value);
    public void realmSet$last_rate_update(String value);
    public void realmSet$count_first_0_5(int value);
    public void realmSet$count_second_0_5(int value);
    public void realmSet$o_name(String value);
    public void realmSet$cmd(String value);
    public void realmSet$season_number(int value);
    public void realmSet$fav(int value);
    public void realmSet$path(String value);
    public void realmSet$pic(String value);
    public void realmSet$comments(String value);
    public void realmSet$file(String value);
    public void realmSet$protocol(String value);
    public void realmSet$rtsp_url(String value);
    public void realmSet$is_series(int value);
    public void realmSet$added(String value);
    public void realmSet$last_played(String value);
    public void realmSet$screenshot_uri(String value);
    public void realmSet$air_date(String value);
    public void realmSet$for_rent(int value);
    public void realmSet$cost(int value);
    public void realmSet$has_files(int value);
    public void realmSet$week_and_more(String value);
    /**
     * realmSet$series takes a whole byte[]; there is no setter for a single byte, so changing part
     * of it means passing a full array.
     */
    public void realmSet$series(byte[] value);
    public void realmSet$low_quality(int value);
    public void realmSet$high_quality(int value);
    public void realmSet$screenshots(String value);
    public void realmSet$overview(String value);
    public void realmSet$episode_count(int value);
}
