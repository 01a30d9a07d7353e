/*
 * Realm-stored stream source with no primary key and no public getters; each field is read and
 * written only through its realmGet$ or realmSet$ accessor. Every field is a String, including the
 * ones that look like flags, so values are held exactly as the portal sends them.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.com_lornetec_bean_channel_TvCmdsRealmProxyInterface;

/**
 * One stream source of a channel as the portal lists it.
 */
public class TvCmds extends RealmObject implements com_lornetec_bean_channel_TvCmdsRealmProxyInterface {

    private String id;
    private String ch_id;
    /**
     * Text, so comparing priorities as strings puts "10" before "9"; numeric order needs parsing
     * first.
     */
    private String priority;
    /**
     * The source's own stream address; TvData.cmd is a separate field on the channel itself.
     */
    private String url;
    /**
     * status and the enable_ and use_ fields stay text, so a caller checks them by string
     * comparison, not as booleans.
     */
    private String status;
    /**
     * nginx_secure_link, flussonic_tmp_link and wowza_tmp_link are all text, held as received.
     */
    private String nginx_secure_link;
    private String enable_monitoring;
    private String enable_balancer_monitoring;
    private String changed;
    private String flussonic_tmp_link;
    private String use_http_tmp_link;
    private String use_load_balancing;
    private String wowza_tmp_link;
    /**
     * Kept as one string, not split into parts.
     */
    private String user_agent_filter;

    /**
     * Plain field read; on a managed object Realm's proxy serves the stored value instead.
     */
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

    public String realmGet$priority() {
        return priority;
    }

    public void realmSet$priority(String value) {
        priority = value;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String value) {
        url = value;
    }

    public String realmGet$status() {
        return status;
    }

    public void realmSet$status(String value) {
        status = value;
    }

    public String realmGet$nginx_secure_link() {
        return nginx_secure_link;
    }

    public void realmSet$nginx_secure_link(String value) {
        nginx_secure_link = value;
    }

    public String realmGet$enable_monitoring() {
        return enable_monitoring;
    }

    public void realmSet$enable_monitoring(String value) {
        enable_monitoring = value;
    }

    public String realmGet$enable_balancer_monitoring() {
        return enable_balancer_monitoring;
    }

    public void realmSet$enable_balancer_monitoring(String value) {
        enable_balancer_monitoring = value;
    }

    public String realmGet$changed() {
        return changed;
    }

    public void realmSet$changed(String value) {
        changed = value;
    }

    public String realmGet$flussonic_tmp_link() {
        return flussonic_tmp_link;
    }

    public void realmSet$flussonic_tmp_link(String value) {
        flussonic_tmp_link = value;
    }

    public String realmGet$use_http_tmp_link() {
        return use_http_tmp_link;
    }

    public void realmSet$use_http_tmp_link(String value) {
        use_http_tmp_link = value;
    }

    public String realmGet$use_load_balancing() {
        return use_load_balancing;
    }

    public void realmSet$use_load_balancing(String value) {
        use_load_balancing = value;
    }

    public String realmGet$wowza_tmp_link() {
        return wowza_tmp_link;
    }

    public void realmSet$wowza_tmp_link(String value) {
        wowza_tmp_link = value;
    }

    public String realmGet$user_agent_filter() {
        return user_agent_filter;
    }

    public void realmSet$user_agent_filter(String value) {
        user_agent_filter = value;
    }
}
