/*
 * Holds one series episode as a Realm-persisted record keyed by id. Each field is read and written
 * only through its matching getter and setter, with no logic between them. Episode number, season
 * and id are ints, while the added, duration, source and play URL fields keep whatever strings
 * they are given, unparsed and unchecked.
 */
package com.lornetec.iptv.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EpisodeEntity  extends RealmObject {
    /**
     * Realm keeps id unique within a Realm, so writing a second episode with an existing id either
     * fails or overwrites the stored one, depending on whether it is copied with or without
     * update.
     */
    @PrimaryKey
    private int id;
    private int episodeNum;
    private String title;
    private String containerExtension;
    private String customSid;
    private String added;
    private int season;
    private String directSource;
    private String playUrl;
    private String duration;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getAdded() {
        return added;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getSeason() {
        return season;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
