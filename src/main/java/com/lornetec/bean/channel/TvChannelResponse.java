/*
 * Realm-stored wrapper of the live channel list answer, keyed by tvChannelResponseId and holding
 * one JsTvChannelResponse page as its js.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lornetec_bean_channel_TvChannelResponseRealmProxyInterface;

/**
 * Answer of portal.php?type=itv&action=get_ordered_list: {"js": {...}}.
 */
public class TvChannelResponse extends RealmObject implements com_lornetec_bean_channel_TvChannelResponseRealmProxyInterface {

    /**
     * Primary key: Realm holds at most one TvChannelResponse per id value.
     */
    @PrimaryKey
    private String tvChannelResponseId;
    private JsTvChannelResponse js;

    /**
     * Reads through realmGet$js, so a managed object returns the linked page from Realm.
     */
    public JsTvChannelResponse getJs() {
        return realmGet$js();
    }

    public String realmGet$tvChannelResponseId() {
        return tvChannelResponseId;
    }

    public void realmSet$tvChannelResponseId(String value) {
        tvChannelResponseId = value;
    }

    public JsTvChannelResponse realmGet$js() {
        return js;
    }

    public void realmSet$js(JsTvChannelResponse value) {
        js = value;
    }
}
