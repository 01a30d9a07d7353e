/*
 * Realm accessor pairs for a TvCmds record with fourteen fields, with getters first and setters
 * after in the same order. Every field is a String, including priority, status and the enable_ and
 * use_ fields, so any comparison on them is a text comparison unless the caller parses them first.
 */
package io.realm;

public interface com_lornetec_bean_channel_TvCmdsRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$ch_id();
    /**
     * Compared as text, a priority of "10" sorts before "9", so it must be parsed to a number
     * before ordering.
     */
    public String realmGet$priority();
    public String realmGet$url();
    public String realmGet$status();
    public String realmGet$nginx_secure_link();
    public String realmGet$enable_monitoring();
    public String realmGet$enable_balancer_monitoring();
    public String realmGet$changed();
    public String realmGet$flussonic_tmp_link();
    public String realmGet$use_http_tmp_link();
    public String realmGet$use_load_balancing();
    public String realmGet$wowza_tmp_link();
    public String realmGet$user_agent_filter();
    public void realmSet$id(String value);
    public void realmSet$ch_id(String value);
    public void realmSet$priority(String value);
    public void realmSet$url(String value);
    public void realmSet$status(String value);
    public void realmSet$nginx_secure_link(String value);
    public void realmSet$enable_monitoring(String value);
    public void realmSet$enable_balancer_monitoring(String value);
    public void realmSet$changed(String value);
    public void realmSet$flussonic_tmp_link(String value);
    public void realmSet$use_http_tmp_link(String value);
    public void realmSet$use_load_balancing(String value);
    public void realmSet$wowza_tmp_link(String value);
    public void realmSet$user_agent_filter(String value);
}
