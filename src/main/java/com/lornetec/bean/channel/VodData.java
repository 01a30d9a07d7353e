/*
 * Realm-stored movie or series keyed by id, with field names matching the portal's keys; fav and
 * last_played sit beside the server fields in the same object.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One movie or series of a vod or series get_ordered_list page, under the portal's keys. fav and
 * last_played are kept only on the device.
 */
public class VodData extends RealmObject {

    /**
     * Primary key: one stored VodData per id value.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String cmd;
    private String category_id;
    private String screenshot_uri;
    private String genres_str;
    /**
     * year and added are text, so they sort by characters rather than as numbers or dates.
     */
    private String year;
    private String added;
    /**
     * An int that stays 0 when the key is absent.
     */
    private int is_series;
    /**
     * This class has a setter for it but no getter.
     */
    private int fav;
    /**
     * Text, so it holds whatever string the setter was given; two values compare in time order
     * only if they share one fixed format.
     */
    private String last_played;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getScreenshot_uri() {
        return screenshot_uri;
    }

    public void setScreenshot_uri(String screenshot_uri) {
        this.screenshot_uri = screenshot_uri;
    }

    public String getGenres_str() {
        return genres_str;
    }

    public String getYear() {
        return year;
    }

    public int getIs_series() {
        return is_series;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getLast_played() {
        return last_played;
    }

    public void setLast_played(String last_played) {
        this.last_played = last_played;
    }
}
