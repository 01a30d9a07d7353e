package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One live channel of an itv get_ordered_list page. cmd holds the stream link, e.g.
 * "ffmpeg http://host/ch.ts"; fav is kept only on the device.
 */
public class TvData extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;
    private String logo;
    private String cmd;
    private String tv_genre_id;
    private int fav;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCmd() {
        return cmd;
    }

    public String getTv_genre_id() {
        return tv_genre_id;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }
}
