/*
 * Realm-stored programme of a short EPG answer, keyed by id. Only ch_id, name, time and time_to
 * have public getters, each wrapping its realmGet$ accessor. Every other field is reachable only
 * through realmGet$ and realmSet$. Field names follow the answer's keys, so the snake_case names
 * stay as received.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lornetec_bean_channel_ShortEpgRealmProxyInterface;

/**
 * One programme of a short EPG answer. time and time_to are "yyyy-MM-dd HH:mm:ss" in the
 * server's time zone.
 */
public class ShortEpg extends RealmObject implements com_lornetec_bean_channel_ShortEpgRealmProxyInterface {

    /**
     * Primary key: Realm stores at most one programme object per id value.
     */
    @PrimaryKey
    private String id;
    private String ch_id;
    /**
     * time and time_to compare as text in time order because of their fixed width, e.g. "...
     * 09:30:00" sorts before "... 10:15:00".
     */
    private String time;
    private String time_to;
    private int duration;
    private String t_time;
    private String t_time_to;
    private String name;
    /**
     * mark_archive and mark_memo are ints that stay 0 when the answer leaves them out.
     */
    private int mark_archive;
    private int mark_memo;
    private String descr;
    private String real_id;
    /**
     * The timestamps are ints here, whereas EpgSimpleData keeps its start_timestamp and
     * stop_timestamp as text.
     */
    private int start_timestamp;
    private int stop_timestamp;
    private String category;
    private String director;
    private String actor;
    /**
     * category, director, actor and correct are free text, held as received.
     */
    private String correct;

    /**
     * Public reads go through realmGet$, so a managed object serves the stored value rather than
     * the plain field.
     */
    public String getCh_id() {
        return realmGet$ch_id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getTime() {
        return realmGet$time();
    }

    public String getTime_to() {
        return realmGet$time_to();
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public String realmGet$ch_id() {
        return ch_id;
    }

    public void realmSet$ch_id(String value) {
        ch_id = value;
    }

    public String realmGet$time() {
        return time;
    }

    public void realmSet$time(String value) {
        time = value;
    }

    public String realmGet$time_to() {
        return time_to;
    }

    public void realmSet$time_to(String value) {
        time_to = value;
    }

    public int realmGet$duration() {
        return duration;
    }

    public void realmSet$duration(int value) {
        duration = value;
    }

    public String realmGet$t_time() {
        return t_time;
    }

    public void realmSet$t_time(String value) {
        t_time = value;
    }

    public String realmGet$t_time_to() {
        return t_time_to;
    }

    public void realmSet$t_time_to(String value) {
        t_time_to = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        name = value;
    }

    public int realmGet$mark_archive() {
        return mark_archive;
    }

    public void realmSet$mark_archive(int value) {
        mark_archive = value;
    }

    public int realmGet$mark_memo() {
        return mark_memo;
    }

    public void realmSet$mark_memo(int value) {
        mark_memo = value;
    }

    public String realmGet$descr() {
        return descr;
    }

    public void realmSet$descr(String value) {
        descr = value;
    }

    public String realmGet$real_id() {
        return real_id;
    }

    public void realmSet$real_id(String value) {
        real_id = value;
    }

    public int realmGet$start_timestamp() {
        return start_timestamp;
    }

    public void realmSet$start_timestamp(int value) {
        start_timestamp = value;
    }

    public int realmGet$stop_timestamp() {
        return stop_timestamp;
    }

    public void realmSet$stop_timestamp(int value) {
        stop_timestamp = value;
    }

    public String realmGet$category() {
        return category;
    }

    public void realmSet$category(String value) {
        category = value;
    }

    public String realmGet$director() {
        return director;
    }

    public void realmSet$director(String value) {
        director = value;
    }

    public String realmGet$actor() {
        return actor;
    }

    public void realmSet$actor(String value) {
        actor = value;
    }

    public String realmGet$correct() {
        return correct;
    }

    public void realmSet$correct(String value) {
        correct = value;
    }
}
