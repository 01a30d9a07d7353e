/*
 * Stores one program entry as a Realm record keyed by id, holding its streaming URL, stream type,
 * tvg name, logo, group name, type id and a fav value kept as an int. The fields are public and
 * also have getter and setter pairs that only read and assign.
 */
package com.lornetec.iptv.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 节目UR实体
 *
 */
public class ProgramEntity extends RealmObject {
    @PrimaryKey
    public int id;
    public int fav;
    public String streaming_url;
    public String stream_type;
    public String tvg_name;
    public String logo;
    public String tvg_group_name;
    public int type_id;
    /**
     * Realm needs this public no-argument constructor to create instances when reading records
     * back.
     */
    public ProgramEntity(){}

    /**
     * The parameters are in a different order from the field declarations, with group name before
     * logo and id after both, so callers passing arguments by position must follow this order.
     */
    public ProgramEntity(String streaming_url, String stream_type, String tvg_name, String tvg_group_name, String logo, int id, int type_id, int fav) {
        this.streaming_url = streaming_url;
        this.stream_type = stream_type;
        this.tvg_name = tvg_name;
        this.tvg_group_name = tvg_group_name;
        this.logo = logo;
        this.id = id;
        this.type_id = type_id;
        this.fav = fav;
    }

    public String getStreaming_url() {
        return streaming_url;
    }

    public void setStreaming_url(String streaming_url) {
        this.streaming_url = streaming_url;
    }

    public String getStream_type() {
        return stream_type;
    }

    /**
     * Despite its parameter name, this writes stream_type; setTvg_group_name likewise takes a
     * parameter named tvg_type_name.
     */
    public void setStream_type(String tvg_type_name) {
        this.stream_type = tvg_type_name;
    }

    public String getTvg_name() {
        return tvg_name;
    }

    public void setTvg_name(String tvg_name) {
        this.tvg_name = tvg_name;
    }

    public String getTvg_group_name() {
        return tvg_group_name;
    }

    public void setTvg_group_name(String tvg_type_name) {
        this.tvg_group_name = tvg_type_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }
}
