/*
 * Realm-stored wrapper of the seasons answer, keyed by vodChannelResponseId and holding one
 * JsSeasonRespone page as its js.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lornetec_bean_channel_SeasonResponseRealmProxyInterface;

/**
 * Answer of the series seasons request: {"js": {...}}.
 */
public class SeasonResponse extends RealmObject implements com_lornetec_bean_channel_SeasonResponseRealmProxyInterface {

    /**
     * Primary key, so at most one SeasonResponse per id value can be stored.
     */
    @PrimaryKey
    private String vodChannelResponseId;
    private JsSeasonRespone js;

    /**
     * Routed through realmGet$js, like the other response wrappers.
     */
    public JsSeasonRespone getJs() {
        return realmGet$js();
    }

    public String realmGet$vodChannelResponseId() {
        return vodChannelResponseId;
    }

    public void realmSet$vodChannelResponseId(String value) {
        vodChannelResponseId = value;
    }

    public JsSeasonRespone realmGet$js() {
        return js;
    }

    public void realmSet$js(JsSeasonRespone value) {
        js = value;
    }
}
