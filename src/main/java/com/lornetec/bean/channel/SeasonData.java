/*
 * Stores one flat record of string, int and byte-array fields as a Realm model object that can
 * also be passed between Android components as a Parcelable. Public get/set methods never touch
 * the fields directly. They go through the realmGet$/realmSet$ accessors, which a Realm proxy
 * subclass can override, so a managed instance reads and writes its database row while an
 * unmanaged one uses the plain fields. writeToParcel and the Parcel constructor move every field
 * in one fixed sequence, so the two must always be edited together. Several string getters replace
 * null with a literal, but parceling works on the raw values, so nulls survive a round trip
 * unchanged.
 */
package com.lornetec.bean.channel;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lornetec_bean_channel_SeasonDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the generated proxy interface makes the realmGet$/realmSet$ method names part of
 * the contract Realm relies on. Renaming or removing one of them, or a field, changes the stored
 * schema and the accessor the proxy overrides.
 */
public class SeasonData extends RealmObject implements Parcelable,
        com_lornetec_bean_channel_SeasonDataRealmProxyInterface {

    /**
     * Realm treats id as the primary key, so no two stored records can share one value. It is a
     * String and may be null on an unmanaged instance, which getId hides behind a fixed literal.
     */
    @PrimaryKey
    private String id;

    /**
     * Every field without an annotation is a persisted column. Until set, int fields hold 0 and
     * reference fields hold null, and those defaults are what writeToParcel emits for anything
     * never assigned.
     */
    private String owner;
    private String name;
    private String old_name;
    private String o_name;
    private String fname;
    private String description;
    private String pic;
    private int cost;
    private String time;
    private String file;
    private String path;
    private String protocol;
    private String rtsp_url;
    private int censored;
    /**
     * The only binary column. It is carried through a Parcel with writeBlob/readBlob rather than
     * writeByteArray, and both sides must keep that pairing.
     */
    private byte[] series;
    private int volume_correction;

    private String category_id;
    private int genre_id;
    private int genre_id_1;
    private int genre_id_2;
    private int genre_id_3;
    private int hd;
    private int genre_id_4;

    /**
     * cat_genre_id_1 is a String while cat_genre_id_2 to cat_genre_id_4 are ints. The Parcel code
     * uses readString/writeString for the first and readInt/writeInt for the rest, so a type
     * change here must be mirrored in both places.
     */
    private String cat_genre_id_1;
    private int cat_genre_id_2;
    private int cat_genre_id_3;
    private int cat_genre_id_4;

    private String director;
    private String actors;
    private String year;
    private int accessed;
    private int status;
    private int disable_for_hd_devices;
    private String added;
    private int count;
    private int count_first_0_5;
    private int count_second_0_5;
    private int vote_sound_good;
    private int vote_sound_bad;
    private int vote_video_good;
    private int vote_video_bad;
    private String rate;
    private String last_rate_update;
    private String last_played;
    private int for_sd_stb;
    private String rating_imdb;
    private String rating_count_imdb;
    private String rating_last_update;
    private String age;
    private int high_quality;
    private String rating_kinopoisk;
    private String comments;
    private int low_quality;
    private int is_series;
    private int year_end;
    private String autocomplete_provider;
    private String screenshots;
    private int is_movie;
    private int lock;
    private int fav;
    private int for_rent;
    private String screenshot_uri;
    private String genres_str;
    private String cmd;
    private String week_and_more;
    private int has_files;
    /**
     * Reached publicly through getVod_playNum/setVod_playNum, whose names differ from the field,
     * while the realm accessors keep the field name.
     */
    private int playNum;

    /**
     * These season fields are declared last, and they are also the last entries written to and
     * read from the Parcel.
     */
    private String air_date;
    private int episode_count;
    private String overview;
    private int season_number;
    private String cover;
    private String cover_big;

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Parcel values carry no names,
     * so each read must sit in exactly the same position and have the same type as the matching
     * write. If, for example, the cost and time reads were swapped, readString would consume the
     * int written for cost, and every later value would be misread. Values go through realmSet$ so
     * a proxy subclass receives them the same way it receives normal setter calls.
     */
    protected SeasonData(Parcel in) {
        // A Realm proxy subclass needs its object context injected before any realmSet$ it
        // overrides runs. For a plain SeasonData the instanceof check is false and the block is
        // skipped.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readString());
        realmSet$owner(in.readString());
        realmSet$name(in.readString());
        realmSet$old_name(in.readString());
        realmSet$o_name(in.readString());
        realmSet$fname(in.readString());
        realmSet$description(in.readString());
        realmSet$pic(in.readString());
        realmSet$cost(in.readInt());
        realmSet$time(in.readString());
        realmSet$file(in.readString());
        realmSet$path(in.readString());
        realmSet$protocol(in.readString());
        realmSet$rtsp_url(in.readString());
        realmSet$censored(in.readInt());
        // readBlob pairs with the writeBlob call in writeToParcel and must stay at this position,
        // between the censored and volume_correction reads.
        realmSet$series(in.readBlob());
        realmSet$volume_correction(in.readInt());
        realmSet$category_id(in.readString());
        realmSet$genre_id(in.readInt());
        realmSet$genre_id_1(in.readInt());
        realmSet$genre_id_2(in.readInt());
        realmSet$genre_id_3(in.readInt());
        // hd is declared between genre_id_3 and genre_id_4, so it is read between them too. The
        // order follows the write sequence, not the numbering in the names.
        realmSet$hd(in.readInt());
        realmSet$genre_id_4(in.readInt());
        // This is a String read, matching the String type of cat_genre_id_1. The next three reads
        // are ints.
        realmSet$cat_genre_id_1(in.readString());
        realmSet$cat_genre_id_2(in.readInt());
        realmSet$cat_genre_id_3(in.readInt());
        realmSet$cat_genre_id_4(in.readInt());
        realmSet$director(in.readString());
        realmSet$actors(in.readString());
        realmSet$year(in.readString());
        realmSet$accessed(in.readInt());
        realmSet$status(in.readInt());
        realmSet$disable_for_hd_devices(in.readInt());
        realmSet$added(in.readString());
        realmSet$count(in.readInt());
        realmSet$count_first_0_5(in.readInt());
        realmSet$count_second_0_5(in.readInt());
        realmSet$vote_sound_good(in.readInt());
        realmSet$vote_sound_bad(in.readInt());
        realmSet$vote_video_good(in.readInt());
        realmSet$vote_video_bad(in.readInt());
        realmSet$rate(in.readString());
        realmSet$last_rate_update(in.readString());
        realmSet$last_played(in.readString());
        realmSet$for_sd_stb(in.readInt());
        realmSet$rating_imdb(in.readString());
        realmSet$rating_count_imdb(in.readString());
        realmSet$rating_last_update(in.readString());
        realmSet$age(in.readString());
        realmSet$high_quality(in.readInt());
        realmSet$rating_kinopoisk(in.readString());
        realmSet$comments(in.readString());
        realmSet$low_quality(in.readInt());
        realmSet$is_series(in.readInt());
        realmSet$year_end(in.readInt());
        realmSet$autocomplete_provider(in.readString());
        realmSet$screenshots(in.readString());
        realmSet$is_movie(in.readInt());
        realmSet$lock(in.readInt());
        realmSet$fav(in.readInt());
        realmSet$for_rent(in.readInt());
        realmSet$screenshot_uri(in.readString());
        realmSet$genres_str(in.readString());
        realmSet$cmd(in.readString());
        realmSet$week_and_more(in.readString());
        realmSet$has_files(in.readInt());
        // playNum is carried in the Parcel under its field name even though its public accessors
        // use the Vod_ form.
        realmSet$playNum(in.readInt());
        // The six season fields come last, in the same order as the last six writes in
        // writeToParcel.
        realmSet$air_date(in.readString());
        realmSet$episode_count(in.readInt());
        realmSet$overview(in.readString());
        realmSet$season_number(in.readInt());
        realmSet$cover(in.readString());
        realmSet$cover_big(in.readString());
    }

    /**
     * Android requires this static CREATOR for any Parcelable. createFromParcel always builds a
     * plain SeasonData through the Parcel constructor, so the unparceled copy is not attached to
     * any Realm.
     */
    public static final Creator<SeasonData> CREATOR = new Creator<SeasonData>() {
        @Override
        public SeasonData createFromParcel(Parcel in) {
            return new SeasonData(in);
        }

        @Override
        public SeasonData[] newArray(int size) {
            // Returns an array of the requested length whose slots all start as null.
            return new SeasonData[size];
        }
    };

    /**
     * No-argument constructor, which Realm needs to instantiate the class and its proxy. On a
     * plain instance it leaves every field at its default.
     */
    public SeasonData() {
        // Same context injection as in the Parcel constructor, needed when Realm builds a proxy
        // subclass through this constructor.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The season getters and setters below delegate straight to the realm accessors with no null
     * handling, so the String ones can return null.
     */
    public String getAir_date() {
        return realmGet$air_date();
    }

    public void setAir_date(String air_date) {
        realmSet$air_date(air_date);
    }

    public int getEpisode_count() {
        return realmGet$episode_count();
    }

    public void setEpisode_count(int episode_count) {
        realmSet$episode_count(episode_count);
    }

    public String getOverview() {
        return realmGet$overview();
    }

    public void setOverview(String overview) {
        realmSet$overview(overview);
    }

    public int getSeason_number() {
        return realmGet$season_number();
    }

    public void setSeason_number(int season_number) {
        realmSet$season_number(season_number);
    }

    public String getCover() {
        return realmGet$cover();
    }

    public void setCover(String cover) {
        realmSet$cover(cover);
    }

    public String getCover_big() {
        return realmGet$cover_big();
    }

    public void setCover_big(String cover_big) {
        realmSet$cover_big(cover_big);
    }

    /**
     * Returns the stored id, or the fixed literal "42345" when none is set. Every instance with a
     * null id therefore reports that same value, so getId alone cannot tell an unset id from a
     * stored one equal to the literal. Use realmGet$id when the raw value is needed. The accessor
     * is called twice, so on a managed instance the column is read twice.
     */
    public String getId() {
        if (realmGet$id()!= null) {
            return realmGet$id();
        } else {
            return "42345";
        }
    }

    /**
     * Stores the given id as is. Passing null makes getId report its literal again.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public String getOwner() {
        return realmGet$owner();
    }

    public void setOwner(String owner) {
        realmSet$owner(owner);
    }

    /**
     * Substitutes "N/A" for a null name. An empty string is not null and is returned unchanged, so
     * callers can still receive "".
     */
    public String getName() {
        if (realmGet$name()!= null) {
            return realmGet$name();
        } else {
            return "N/A";
        }
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getOld_name() {
        return realmGet$old_name();
    }

    public void setOld_name(String old_name) {
        realmSet$old_name(old_name);
    }

    public String getO_name() {
        return realmGet$o_name();
    }

    public void setO_name(String o_name) {
        realmSet$o_name(o_name);
    }

    public String getFname() {
        return realmGet$fname();
    }

    public void setFname(String fname) {
        realmSet$fname(fname);
    }

    /**
     * Same null-to-"N/A" rule as getName. writeToParcel still writes the raw null, so a parceled
     * copy keeps null and applies the fallback again when read.
     */
    public String getDescription() {
        if (realmGet$description() != null) {
            return realmGet$description();
        } else {
            return "N/A";
        }
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getPic() {
        return realmGet$pic();
    }

    public void setPic(String pic) {
        realmSet$pic(pic);
    }

    public int getCost() {
        return realmGet$cost();
    }

    public void setCost(int cost) {
        realmSet$cost(cost);
    }

    /**
     * time is stored as a String. A null value comes back as the literal "N/A" rather than a time,
     * so the result is not always parseable.
     */
    public String getTime() {
        if (realmGet$time()!=null) {
            return realmGet$time();
        } else {
            return "N/A";
        }
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    /**
     * Unlike the display fields, file falls back to an empty string, so string operations on the
     * result never meet null.
     */
    public String getFile() {
        if (realmGet$file()!= null) {
            return realmGet$file();
        } else {
            return "";
        }
    }

    public void setFile(String file) {
        realmSet$file(file);
    }

    /**
     * path falls back to "N/A", not "". A missing path is therefore a non-empty string, and an
     * isEmpty() check on the result will not detect it.
     */
    public String getPath() {
        if (realmGet$path()!=null) {
            return realmGet$path();
        } else {
            return "N/A";
        }
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getProtocol() {
        return realmGet$protocol();
    }

    public void setProtocol(String protocol) {
        realmSet$protocol(protocol);
    }

    public String getRtsp_url() {
        return realmGet$rtsp_url();
    }

    public void setRtsp_url(String rtsp_url) {
        realmSet$rtsp_url(rtsp_url);
    }

    public int getCensored() {
        return realmGet$censored();
    }

    public void setCensored(int censored) {
        realmSet$censored(censored);
    }

    /**
     * On an unmanaged instance the getter and setter pass the array reference through without
     * copying. Changes made to that array after setSeries, or to the returned array, alter the
     * stored value.
     */
    public byte[] getSeries() {
        return realmGet$series();
    }

    /**
     * Accepts null. On an unmanaged instance the caller's array becomes the stored value itself.
     */
    public void setSeries(byte[] series) {
        realmSet$series(series);
    }

    public int getVolume_correction() {
        return realmGet$volume_correction();
    }

    public void setVolume_correction(int volume_correction) {
        realmSet$volume_correction(volume_correction);
    }

    public String getCategory_id() {
        return realmGet$category_id();
    }

    public void setCategory_id(String category_id) {
        realmSet$category_id(category_id);
    }

    public int getGenre_id() {
        return realmGet$genre_id();
    }

    public void setGenre_id(int genre_id) {
        realmSet$genre_id(genre_id);
    }

    public int getGenre_id_1() {
        return realmGet$genre_id_1();
    }

    public void setGenre_id_1(int genre_id_1) {
        realmSet$genre_id_1(genre_id_1);
    }

    public int getGenre_id_2() {
        return realmGet$genre_id_2();
    }

    public void setGenre_id_2(int genre_id_2) {
        realmSet$genre_id_2(genre_id_2);
    }

    public int getGenre_id_3() {
        return realmGet$genre_id_3();
    }

    public void setGenre_id_3(int genre_id_3) {
        realmSet$genre_id_3(genre_id_3);
    }

    public int getHd() {
        return realmGet$hd();
    }

    public void setHd(int hd) {
        realmSet$hd(hd);
    }

    public int getGenre_id_4() {
        return realmGet$genre_id_4();
    }

    public void setGenre_id_4(int genre_id_4) {
        realmSet$genre_id_4(genre_id_4);
    }

    /**
     * Returns a String, unlike the int getters of the other cat_genre_id fields.
     */
    public String getCat_genre_id_1() {
        return realmGet$cat_genre_id_1();
    }

    public void setCat_genre_id_1(String cat_genre_id_1) {
        realmSet$cat_genre_id_1(cat_genre_id_1);
    }

    public int getCat_genre_id_2() {
        return realmGet$cat_genre_id_2();
    }

    public void setCat_genre_id_2(int cat_genre_id_2) {
        realmSet$cat_genre_id_2(cat_genre_id_2);
    }

    public int getCat_genre_id_3() {
        return realmGet$cat_genre_id_3();
    }

    public void setCat_genre_id_3(int cat_genre_id_3) {
        realmSet$cat_genre_id_3(cat_genre_id_3);
    }

    public int getCat_genre_id_4() {
        return realmGet$cat_genre_id_4();
    }

    public void setCat_genre_id_4(int cat_genre_id_4) {
        realmSet$cat_genre_id_4(cat_genre_id_4);
    }

    /**
     * director, actors and year share the "N/A" fallback. year is also stored as a String, so a
     * missing year reads as "N/A" rather than 0.
     */
    public String getDirector() {
        if (realmGet$director() != null) {
            return realmGet$director();
        } else {
            return "N/A";
        }
    }

    public void setDirector(String director) {
        realmSet$director(director);
    }

    public String getActors() {
        if (realmGet$actors() != null) {
            return realmGet$actors();
        } else {
            return "N/A";
        }
    }

    public void setActors(String actors) {
        realmSet$actors(actors);
    }

    public String getYear() {
        if (realmGet$year()!=null) {
            return realmGet$year();
        } else {
            return "N/A";
        }
    }

    public void setYear(String year) {
        realmSet$year(year);
    }

    public int getAccessed() {
        return realmGet$accessed();
    }

    public void setAccessed(int accessed) {
        realmSet$accessed(accessed);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public int getDisable_for_hd_devices() {
        return realmGet$disable_for_hd_devices();
    }

    public void setDisable_for_hd_devices(int disable_for_hd_devices) {
        realmSet$disable_for_hd_devices(disable_for_hd_devices);
    }

    public String getAdded() {
        return realmGet$added();
    }

    public void setAdded(String added) {
        realmSet$added(added);
    }

    public int getCount() {
        return realmGet$count();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public int getCount_first_0_5() {
        return realmGet$count_first_0_5();
    }

    public void setCount_first_0_5(int count_first_0_5) {
        realmSet$count_first_0_5(count_first_0_5);
    }

    public int getCount_second_0_5() {
        return realmGet$count_second_0_5();
    }

    public void setCount_second_0_5(int count_second_0_5) {
        realmSet$count_second_0_5(count_second_0_5);
    }

    public int getVote_sound_good() {
        return realmGet$vote_sound_good();
    }

    public void setVote_sound_good(int vote_sound_good) {
        realmSet$vote_sound_good(vote_sound_good);
    }

    public int getVote_sound_bad() {
        return realmGet$vote_sound_bad();
    }

    public void setVote_sound_bad(int vote_sound_bad) {
        realmSet$vote_sound_bad(vote_sound_bad);
    }

    public int getVote_video_good() {
        return realmGet$vote_video_good();
    }

    public void setVote_video_good(int vote_video_good) {
        realmSet$vote_video_good(vote_video_good);
    }

    public int getVote_video_bad() {
        return realmGet$vote_video_bad();
    }

    public void setVote_video_bad(int vote_video_bad) {
        realmSet$vote_video_bad(vote_video_bad);
    }

    public String getRate() {
        return realmGet$rate();
    }

    public void setRate(String rate) {
        realmSet$rate(rate);
    }

    public String getLast_rate_update() {
        return realmGet$last_rate_update();
    }

    public void setLast_rate_update(String last_rate_update) {
        realmSet$last_rate_update(last_rate_update);
    }

    /**
     * last_played gets the "N/A" fallback too, while added, rate and last_rate_update, also
     * strings, are returned as null when unset.
     */
    public String getLast_played() {
        if (realmGet$last_played()!= null) {
            return realmGet$last_played();
        } else {
            return "N/A";
        }
    }

    public void setLast_played(String last_played) {
        realmSet$last_played(last_played);
    }

    public int getFor_sd_stb() {
        return realmGet$for_sd_stb();
    }

    public void setFor_sd_stb(int for_sd_stb) {
        realmSet$for_sd_stb(for_sd_stb);
    }

    /**
     * rating_imdb falls back to "N/A", but rating_count_imdb and rating_kinopoisk do not. A record
     * can therefore report "N/A" for one rating and null for the others.
     */
    public String getRating_imdb() {
        if (realmGet$rating_imdb() != null) {
            return realmGet$rating_imdb();
        } else {
            return "N/A";
        }
    }

    public void setRating_imdb(String rating_imdb) {
        realmSet$rating_imdb(rating_imdb);
    }

    public String getRating_count_imdb() {
        return realmGet$rating_count_imdb();
    }

    public void setRating_count_imdb(String rating_count_imdb) {
        realmSet$rating_count_imdb(rating_count_imdb);
    }

    public String getRating_last_update() {
        return realmGet$rating_last_update();
    }

    public void setRating_last_update(String rating_last_update) {
        realmSet$rating_last_update(rating_last_update);
    }

    public String getAge() {
        return realmGet$age();
    }

    public void setAge(String age) {
        realmSet$age(age);
    }

    public int getHigh_quality() {
        return realmGet$high_quality();
    }

    public void setHigh_quality(int high_quality) {
        realmSet$high_quality(high_quality);
    }

    public String getRating_kinopoisk() {
        return realmGet$rating_kinopoisk();
    }

    public void setRating_kinopoisk(String rating_kinopoisk) {
        realmSet$rating_kinopoisk(rating_kinopoisk);
    }

    public String getComments() {
        return realmGet$comments();
    }

    public void setComments(String comments) {
        realmSet$comments(comments);
    }

    public int getLow_quality() {
        return realmGet$low_quality();
    }

    public void setLow_quality(int low_quality) {
        realmSet$low_quality(low_quality);
    }

    public int getIs_series() {
        return realmGet$is_series();
    }

    public void setIs_series(int is_series) {
        realmSet$is_series(is_series);
    }

    public int getYear_end() {
        return realmGet$year_end();
    }

    public void setYear_end(int year_end) {
        realmSet$year_end(year_end);
    }

    public String getAutocomplete_provider() {
        return realmGet$autocomplete_provider();
    }

    public void setAutocomplete_provider(String autocomplete_provider) {
        realmSet$autocomplete_provider(autocomplete_provider);
    }

    public String getScreenshots() {
        return realmGet$screenshots();
    }

    public void setScreenshots(String screenshots) {
        realmSet$screenshots(screenshots);
    }

    public int getIs_movie() {
        return realmGet$is_movie();
    }

    public void setIs_movie(int is_movie) {
        realmSet$is_movie(is_movie);
    }

    public int getLock() {
        return realmGet$lock();
    }

    public void setLock(int lock) {
        realmSet$lock(lock);
    }

    public int getFav() {
        return realmGet$fav();
    }

    public void setFav(int fav) {
        realmSet$fav(fav);
    }

    public int getFor_rent() {
        return realmGet$for_rent();
    }

    public void setFor_rent(int for_rent) {
        realmSet$for_rent(for_rent);
    }

    public String getScreenshot_uri() {
        return realmGet$screenshot_uri();
    }

    public void setScreenshot_uri(String screenshot_uri) {
        realmSet$screenshot_uri(screenshot_uri);
    }

    /**
     * A null genres_str becomes "N/A", the same rule as the other display strings.
     */
    public String getGenres_str() {
        if (realmGet$genres_str() != null) {
            return realmGet$genres_str();
        } else {
            return "N/A";
        }
    }

    public void setGenres_str(String genres_str) {
        realmSet$genres_str(genres_str);
    }

    /**
     * cmd falls back to "" like getFile, so callers get an empty string rather than "N/A" when no
     * value is stored.
     */
    public String getCmd() {
        if  (realmGet$cmd()!= null) {
            return realmGet$cmd();
        } else {
            return "";
        }
    }

    public void setCmd(String cmd) {
        realmSet$cmd(cmd);
    }

    public String getWeek_and_more() {
        return realmGet$week_and_more();
    }

    public void setWeek_and_more(String week_and_more) {
        realmSet$week_and_more(week_and_more);
    }

    public int getHas_files() {
        return realmGet$has_files();
    }

    public void setHas_files(int has_files) {
        realmSet$has_files(has_files);
    }

    /**
     * Public name for the playNum column. The Vod_ prefix appears only in these two methods.
     */
    public int getVod_playNum() {
        return realmGet$playNum();
    }

    public void setVod_playNum(int playNum) {
        realmSet$playNum(playNum);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field through the realm accessors in declaration order, with hd between
     * genre_id_3 and genre_id_4 and the six season fields last. The Parcel constructor reads them
     * back in this same order. Raw values are written rather than getter results, so a null name
     * stays null instead of becoming "N/A", and a null id is written as null rather than as the
     * getId literal. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling realmGet$ rather than reading the fields lets a managed proxy supply its stored
        // values when parceling.
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$owner());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$old_name());
        dest.writeString(realmGet$o_name());
        dest.writeString(realmGet$fname());
        dest.writeString(realmGet$description());
        dest.writeString(realmGet$pic());
        dest.writeInt(realmGet$cost());
        dest.writeString(realmGet$time());
        dest.writeString(realmGet$file());
        dest.writeString(realmGet$path());
        dest.writeString(realmGet$protocol());
        dest.writeString(realmGet$rtsp_url());
        dest.writeInt(realmGet$censored());
        // writeBlob pairs with readBlob in the constructor. Replacing either one alone would
        // misalign every value after series.
        dest.writeBlob(realmGet$series());
        dest.writeInt(realmGet$volume_correction());
        dest.writeString(realmGet$category_id());
        dest.writeInt(realmGet$genre_id());
        dest.writeInt(realmGet$genre_id_1());
        dest.writeInt(realmGet$genre_id_2());
        dest.writeInt(realmGet$genre_id_3());
        dest.writeInt(realmGet$hd());
        dest.writeInt(realmGet$genre_id_4());
        // writeString here and writeInt for the next three, matching the field types and the reads
        // in the constructor.
        dest.writeString(realmGet$cat_genre_id_1());
        dest.writeInt(realmGet$cat_genre_id_2());
        dest.writeInt(realmGet$cat_genre_id_3());
        dest.writeInt(realmGet$cat_genre_id_4());
        dest.writeString(realmGet$director());
        dest.writeString(realmGet$actors());
        dest.writeString(realmGet$year());
        dest.writeInt(realmGet$accessed());
        dest.writeInt(realmGet$status());
        dest.writeInt(realmGet$disable_for_hd_devices());
        dest.writeString(realmGet$added());
        dest.writeInt(realmGet$count());
        dest.writeInt(realmGet$count_first_0_5());
        dest.writeInt(realmGet$count_second_0_5());
        dest.writeInt(realmGet$vote_sound_good());
        dest.writeInt(realmGet$vote_sound_bad());
        dest.writeInt(realmGet$vote_video_good());
        dest.writeInt(realmGet$vote_video_bad());
        dest.writeString(realmGet$rate());
        dest.writeString(realmGet$last_rate_update());
        dest.writeString(realmGet$last_played());
        dest.writeInt(realmGet$for_sd_stb());
        dest.writeString(realmGet$rating_imdb());
        dest.writeString(realmGet$rating_count_imdb());
        dest.writeString(realmGet$rating_last_update());
        dest.writeString(realmGet$age());
        dest.writeInt(realmGet$high_quality());
        dest.writeString(realmGet$rating_kinopoisk());
        dest.writeString(realmGet$comments());
        dest.writeInt(realmGet$low_quality());
        dest.writeInt(realmGet$is_series());
        dest.writeInt(realmGet$year_end());
        dest.writeString(realmGet$autocomplete_provider());
        dest.writeString(realmGet$screenshots());
        dest.writeInt(realmGet$is_movie());
        dest.writeInt(realmGet$lock());
        dest.writeInt(realmGet$fav());
        dest.writeInt(realmGet$for_rent());
        dest.writeString(realmGet$screenshot_uri());
        dest.writeString(realmGet$genres_str());
        dest.writeString(realmGet$cmd());
        dest.writeString(realmGet$week_and_more());
        dest.writeInt(realmGet$has_files());
        // Uses the field name playNum, not the Vod_ form of the public accessors.
        dest.writeInt(realmGet$playNum());
        // The six season fields are written last. A field appended after cover_big needs a
        // matching read appended after cover_big in the constructor.
        dest.writeString(realmGet$air_date());
        dest.writeInt(realmGet$episode_count());
        dest.writeString(realmGet$overview());
        dest.writeInt(realmGet$season_number());
        dest.writeString(realmGet$cover());
        dest.writeString(realmGet$cover_big());
    }

    /**
     * Raw accessors required by the proxy interface. On a plain instance each simply returns its
     * field, while a Realm proxy overrides them to read the database row. That is why every getter
     * and writeToParcel call these instead of the fields.
     */
    public String realmGet$air_date() {
        return air_date;
    }

    public int realmGet$episode_count() {
        return episode_count;
    }

    public String realmGet$overview() {
        return overview;
    }

    public int realmGet$season_number() {
        return season_number;
    }

    public String realmGet$cover() {
        return cover;
    }

    public String realmGet$cover_big() {
        return cover_big;
    }

    /**
     * No null handling here. This is the value getId checks before choosing its literal fallback.
     */
    public String realmGet$id() {
        return id;
    }

    public String realmGet$owner() {
        return owner;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$old_name() {
        return old_name;
    }

    public String realmGet$o_name() {
        return o_name;
    }

    public String realmGet$fname() {
        return fname;
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$pic() {
        return pic;
    }

    public int realmGet$cost() {
        return cost;
    }

    public String realmGet$time() {
        return time;
    }

    public String realmGet$file() {
        return file;
    }

    public String realmGet$path() {
        return path;
    }

    public String realmGet$protocol() {
        return protocol;
    }

    public String realmGet$rtsp_url() {
        return rtsp_url;
    }

    public int realmGet$censored() {
        return censored;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] realmGet$series() {
        return series;
    }

    public int realmGet$volume_correction() {
        return volume_correction;
    }

    public String realmGet$category_id() {
        return category_id;
    }

    public int realmGet$genre_id() {
        return genre_id;
    }

    public int realmGet$genre_id_1() {
        return genre_id_1;
    }

    public int realmGet$genre_id_2() {
        return genre_id_2;
    }

    public int realmGet$genre_id_3() {
        return genre_id_3;
    }

    public int realmGet$hd() {
        return hd;
    }

    public int realmGet$genre_id_4() {
        return genre_id_4;
    }

    /**
     * String accessor matching the String field. The neighbouring cat_genre_id accessors are ints.
     */
    public String realmGet$cat_genre_id_1() {
        return cat_genre_id_1;
    }

    public int realmGet$cat_genre_id_2() {
        return cat_genre_id_2;
    }

    public int realmGet$cat_genre_id_3() {
        return cat_genre_id_3;
    }

    public int realmGet$cat_genre_id_4() {
        return cat_genre_id_4;
    }

    public String realmGet$director() {
        return director;
    }

    public String realmGet$actors() {
        return actors;
    }

    public String realmGet$year() {
        return year;
    }

    public int realmGet$accessed() {
        return accessed;
    }

    public int realmGet$status() {
        return status;
    }

    public int realmGet$disable_for_hd_devices() {
        return disable_for_hd_devices;
    }

    public String realmGet$added() {
        return added;
    }

    public int realmGet$count() {
        return count;
    }

    public int realmGet$count_first_0_5() {
        return count_first_0_5;
    }

    public int realmGet$count_second_0_5() {
        return count_second_0_5;
    }

    public int realmGet$vote_sound_good() {
        return vote_sound_good;
    }

    public int realmGet$vote_sound_bad() {
        return vote_sound_bad;
    }

    public int realmGet$vote_video_good() {
        return vote_video_good;
    }

    public int realmGet$vote_video_bad() {
        return vote_video_bad;
    }

    public String realmGet$rate() {
        return rate;
    }

    public String realmGet$last_rate_update() {
        return last_rate_update;
    }

    public String realmGet$last_played() {
        return last_played;
    }

    public int realmGet$for_sd_stb() {
        return for_sd_stb;
    }

    public String realmGet$rating_imdb() {
        return rating_imdb;
    }

    public String realmGet$rating_count_imdb() {
        return rating_count_imdb;
    }

    public String realmGet$rating_last_update() {
        return rating_last_update;
    }

    public String realmGet$age() {
        return age;
    }

    public int realmGet$high_quality() {
        return high_quality;
    }

    public String realmGet$rating_kinopoisk() {
        return rating_kinopoisk;
    }

    public String realmGet$comments() {
        return comments;
    }

    public int realmGet$low_quality() {
        return low_quality;
    }

    public int realmGet$is_series() {
        return is_series;
    }

    public int realmGet$year_end() {
        return year_end;
    }

    public String realmGet$autocomplete_provider() {
        return autocomplete_provider;
    }

    public String realmGet$screenshots() {
        return screenshots;
    }

    public int realmGet$is_movie() {
        return is_movie;
    }

    public int realmGet$lock() {
        return lock;
    }

    public int realmGet$fav() {
        return fav;
    }

    public int realmGet$for_rent() {
        return for_rent;
    }

    public String realmGet$screenshot_uri() {
        return screenshot_uri;
    }

    public String realmGet$genres_str() {
        return genres_str;
    }

    public String realmGet$cmd() {
        return cmd;
    }

    public String realmGet$week_and_more() {
        return week_and_more;
    }

    public int realmGet$has_files() {
        return has_files;
    }

    /**
     * Backing accessor for getVod_playNum and for the playNum write in writeToParcel.
     */
    public int realmGet$playNum() {
        return playNum;
    }

    /**
     * Raw mutators required by the proxy interface. On a plain instance each assigns its field,
     * while a proxy overrides them to write the database row, which for a managed object must
     * happen inside a Realm write transaction. The Parcel constructor calls these directly.
     */
    public void realmSet$air_date(String air_date) {
        this.air_date = air_date;
    }

    public void realmSet$episode_count(int episode_count) {
        this.episode_count = episode_count;
    }

    public void realmSet$overview(String overview) {
        this.overview = overview;
    }

    public void realmSet$season_number(int season_number) {
        this.season_number = season_number;
    }

    public void realmSet$cover(String cover) {
        this.cover = cover;
    }

    public void realmSet$cover_big(String cover_big) {
        this.cover_big = cover_big;
    }

    /**
     * Accepts null on a plain instance, since primary-key uniqueness applies only once the object
     * is stored. For a managed object, Realm rejects changing the primary key after creation.
     */
    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$owner(String owner) {
        this.owner = owner;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$old_name(String old_name) {
        this.old_name = old_name;
    }

    public void realmSet$o_name(String o_name) {
        this.o_name = o_name;
    }

    public void realmSet$fname(String fname) {
        this.fname = fname;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$pic(String pic) {
        this.pic = pic;
    }

    public void realmSet$cost(int cost) {
        this.cost = cost;
    }

    public void realmSet$time(String time) {
        this.time = time;
    }

    public void realmSet$file(String file) {
        this.file = file;
    }

    public void realmSet$path(String path) {
        this.path = path;
    }

    public void realmSet$protocol(String protocol) {
        this.protocol = protocol;
    }

    public void realmSet$rtsp_url(String rtsp_url) {
        this.rtsp_url = rtsp_url;
    }

    public void realmSet$censored(int censored) {
        this.censored = censored;
    }

    /**
     * Stores the caller's array reference without copying.
     */
    public void realmSet$series(byte[] series) {
        this.series = series;
    }

    public void realmSet$volume_correction(int volume_correction) {
        this.volume_correction = volume_correction;
    }

    public void realmSet$category_id(String category_id) {
        this.category_id = category_id;
    }

    public void realmSet$genre_id(int genre_id) {
        this.genre_id = genre_id;
    }

    public void realmSet$genre_id_1(int genre_id_1) {
        this.genre_id_1 = genre_id_1;
    }

    public void realmSet$genre_id_2(int genre_id_2) {
        this.genre_id_2 = genre_id_2;
    }

    public void realmSet$genre_id_3(int genre_id_3) {
        this.genre_id_3 = genre_id_3;
    }

    public void realmSet$hd(int hd) {
        this.hd = hd;
    }

    public void realmSet$genre_id_4(int genre_id_4) {
        this.genre_id_4 = genre_id_4;
    }

    /**
     * Takes a String, unlike the int setters of cat_genre_id_2 to cat_genre_id_4.
     */
    public void realmSet$cat_genre_id_1(String cat_genre_id_1) {
        this.cat_genre_id_1 = cat_genre_id_1;
    }

    public void realmSet$cat_genre_id_2(int cat_genre_id_2) {
        this.cat_genre_id_2 = cat_genre_id_2;
    }

    public void realmSet$cat_genre_id_3(int cat_genre_id_3) {
        this.cat_genre_id_3 = cat_genre_id_3;
    }

    public void realmSet$cat_genre_id_4(int cat_genre_id_4) {
        this.cat_genre_id_4 = cat_genre_id_4;
    }

    public void realmSet$director(String director) {
        this.director = director;
    }

    public void realmSet$actors(String actors) {
        this.actors = actors;
    }

    public void realmSet$year(String year) {
        this.year = year;
    }

    public void realmSet$accessed(int accessed) {
        this.accessed = accessed;
    }

    public void realmSet$status(int status) {
        this.status = status;
    }

    public void realmSet$disable_for_hd_devices(int disable_for_hd_devices) {
        this.disable_for_hd_devices = disable_for_hd_devices;
    }

    public void realmSet$added(String added) {
        this.added = added;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }

    public void realmSet$count_first_0_5(int count_first_0_5) {
        this.count_first_0_5 = count_first_0_5;
    }

    public void realmSet$count_second_0_5(int count_second_0_5) {
        this.count_second_0_5 = count_second_0_5;
    }

    public void realmSet$vote_sound_good(int vote_sound_good) {
        this.vote_sound_good = vote_sound_good;
    }

    public void realmSet$vote_sound_bad(int vote_sound_bad) {
        this.vote_sound_bad = vote_sound_bad;
    }

    public void realmSet$vote_video_good(int vote_video_good) {
        this.vote_video_good = vote_video_good;
    }

    public void realmSet$vote_video_bad(int vote_video_bad) {
        this.vote_video_bad = vote_video_bad;
    }

    public void realmSet$rate(String rate) {
        this.rate = rate;
    }

    public void realmSet$last_rate_update(String last_rate_update) {
        this.last_rate_update = last_rate_update;
    }

    public void realmSet$last_played(String last_played) {
        this.last_played = last_played;
    }

    public void realmSet$for_sd_stb(int for_sd_stb) {
        this.for_sd_stb = for_sd_stb;
    }

    public void realmSet$rating_imdb(String rating_imdb) {
        this.rating_imdb = rating_imdb;
    }

    public void realmSet$rating_count_imdb(String rating_count_imdb) {
        this.rating_count_imdb = rating_count_imdb;
    }

    public void realmSet$rating_last_update(String rating_last_update) {
        this.rating_last_update = rating_last_update;
    }

    public void realmSet$age(String age) {
        this.age = age;
    }

    public void realmSet$high_quality(int high_quality) {
        this.high_quality = high_quality;
    }

    public void realmSet$rating_kinopoisk(String rating_kinopoisk) {
        this.rating_kinopoisk = rating_kinopoisk;
    }

    public void realmSet$comments(String comments) {
        this.comments = comments;
    }

    public void realmSet$low_quality(int low_quality) {
        this.low_quality = low_quality;
    }

    public void realmSet$is_series(int is_series) {
        this.is_series = is_series;
    }

    public void realmSet$year_end(int year_end) {
        this.year_end = year_end;
    }

    public void realmSet$autocomplete_provider(String autocomplete_provider) {
        this.autocomplete_provider = autocomplete_provider;
    }

    public void realmSet$screenshots(String screenshots) {
        this.screenshots = screenshots;
    }

    public void realmSet$is_movie(int is_movie) {
        this.is_movie = is_movie;
    }

    public void realmSet$lock(int lock) {
        this.lock = lock;
    }

    public void realmSet$fav(int fav) {
        this.fav = fav;
    }

    public void realmSet$for_rent(int for_rent) {
        this.for_rent = for_rent;
    }

    public void realmSet$screenshot_uri(String screenshot_uri) {
        this.screenshot_uri = screenshot_uri;
    }

    public void realmSet$genres_str(String genres_str) {
        this.genres_str = genres_str;
    }

    public void realmSet$cmd(String cmd) {
        this.cmd = cmd;
    }

    public void realmSet$week_and_more(String week_and_more) {
        this.week_and_more = week_and_more;
    }

    public void realmSet$has_files(int has_files) {
        this.has_files = has_files;
    }

    /**
     * Backing mutator for setVod_playNum and for the playNum read in the Parcel constructor.
     */
    public void realmSet$playNum(int playNum) {
        this.playNum = playNum;
    }
}
