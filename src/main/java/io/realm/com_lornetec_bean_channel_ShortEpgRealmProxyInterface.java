/*
 * Realm accessor pairs for a ShortEpg entry, with getters first and setters after in the same
 * field order and types. Its fields match those of Epg, except that open and mark_rec are absent
 * and a string field named correct is added.
 */
package io.realm;

public interface com_lornetec_bean_channel_ShortEpgRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$ch_id();
    public String realmGet$time();
    public String realmGet$time_to();
    public int realmGet$duration();
    public String realmGet$t_time();
    public String realmGet$t_time_to();
    public String realmGet$name();
    public int realmGet$mark_archive();
    public int realmGet$mark_memo();
    public String realmGet$descr();
    public String realmGet$real_id();
    /**
     * As in Epg, both timestamps are int, so neither can hold a value above 2147483647.
     */
    public int realmGet$start_timestamp();
    public int realmGet$stop_timestamp();
    public String realmGet$category();
    public String realmGet$director();
    public String realmGet$actor();
    /**
     * correct is a String with no counterpart in Epg, so converting between the two models must
     * handle it separately.
     */
    public String realmGet$correct();
    public void realmSet$id(String value);
    public void realmSet$ch_id(String value);
    public void realmSet$time(String value);
    public void realmSet$time_to(String value);
    public void realmSet$duration(int value);
    public void realmSet$t_time(String value);
    public void realmSet$t_time_to(String value);
    public void realmSet$name(String value);
    public void realmSet$mark_archive(int value);
    public void realmSet$mark_memo(int value);
    public void realmSet$descr(String value);
    public void realmSet$real_id(String value);
    public void realmSet$start_timestamp(int value);
    public void realmSet$stop_timestamp(int value);
    public void realmSet$category(String value);
    public void realmSet$director(String value);
    public void realmSet$actor(String value);
    public void realmSet$correct(String value);
}
