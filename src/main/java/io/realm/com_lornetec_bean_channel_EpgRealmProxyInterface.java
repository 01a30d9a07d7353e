/*
 * Realm accessor pairs for one Epg entry. Every realmGet$ method has a realmSet$ partner of the
 * same type, with all getters first and the setters after in the same field order.
 */
package io.realm;

public interface com_lornetec_bean_channel_EpgRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$ch_id();
    public String realmGet$time();
    public String realmGet$time_to();
    /**
     * duration is an int, while time, time_to, t_time and t_time_to are strings, so no time
     * arithmetic can be done on them through these accessors alone.
     */
    public int realmGet$duration();
    public String realmGet$t_time();
    public String realmGet$t_time_to();
    public String realmGet$name();
    public int realmGet$mark_archive();
    public int realmGet$mark_memo();
    public int realmGet$open();
    public String realmGet$descr();
    public String realmGet$real_id();
    /**
     * Both timestamps are int, so neither can hold a value above 2147483647.
     */
    public int realmGet$start_timestamp();
    public int realmGet$stop_timestamp();
    public String realmGet$category();
    public String realmGet$director();
    public String realmGet$actor();
    public int realmGet$mark_rec();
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
    public void realmSet$open(int value);
    public void realmSet$descr(String value);
    public void realmSet$real_id(String value);
    public void realmSet$start_timestamp(int value);
    public void realmSet$stop_timestamp(int value);
    public void realmSet$category(String value);
    public void realmSet$director(String value);
    public void realmSet$actor(String value);
    public void realmSet$mark_rec(int value);
}
