/*
 * Stores one programme guide entry in Realm as plain fields with get/set pairs and no logic of its
 * own. No primary key is declared, so Realm enforces no uniqueness on id and saving the same entry
 * twice yields two objects. Start and end times are held twice, as strings and as int timestamps,
 * and nothing ties the two forms together.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;

public class Epg extends RealmObject{

    private String id;
    private String ch_id;
    /**
     * These strings and the int timestamps below are set independently; callers must keep both
     * forms in step, since no setter updates the other.
     */
    private String time;
    private String time_to;
    /**
     * Not derived from the timestamps: start 1000 and stop 2800 differ by 1800, but setDuration
     * accepts any value regardless.
     */
    private int duration;
    private String name;
    private String descr;
    private String real_id;
    private String category;
    private String director;
    private String actor;
    /**
     * Stored as int, so any source value above 2147483647 must be narrowed before reaching these
     * setters.
     */
    private int start_timestamp;
    private int stop_timestamp;
    private String t_time;
    private String t_time_to;
    /**
     * These markers are ints, not booleans; any value is accepted, not only 0 or 1, and the same
     * holds for open.
     */
    private int mark_memo;
    private int mark_rec;
    private int open;
    private int mark_archive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCh_id() {
        return ch_id;
    }

    public void setCh_id(String ch_id) {
        this.ch_id = ch_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime_to() {
        return time_to;
    }

    public void setTime_to(String time_to) {
        this.time_to = time_to;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getReal_id() {
        return real_id;
    }

    public void setReal_id(String real_id) {
        this.real_id = real_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public int getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(int start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public int getStop_timestamp() {
        return stop_timestamp;
    }

    public void setStop_timestamp(int stop_timestamp) {
        this.stop_timestamp = stop_timestamp;
    }

    public String getT_time() {
        return t_time;
    }

    public void setT_time(String t_time) {
        this.t_time = t_time;
    }

    public String getT_time_to() {
        return t_time_to;
    }

    public void setT_time_to(String t_time_to) {
        this.t_time_to = t_time_to;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getMark_memo() {
        return mark_memo;
    }

    public void setMark_memo(int mark_memo) {
        this.mark_memo = mark_memo;
    }

    public int getMark_rec() {
        return mark_rec;
    }

    public void setMark_rec(int mark_rec) {
        this.mark_rec = mark_rec;
    }

    public int getMark_archive() {
        return mark_archive;
    }

    public void setMark_archive(int mark_archive) {
        this.mark_archive = mark_archive;
    }
}
