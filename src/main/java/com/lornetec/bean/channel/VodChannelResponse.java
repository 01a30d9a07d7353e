/*
 * Realm-stored wrapper of the movie or series list answer, keyed by vodChannelResponseId and
 * holding one JsVodChannelResponse page.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Answer of portal.php?type=vod|series&action=get_ordered_list: {"js": {...}}.
 */
public class VodChannelResponse extends RealmObject {

    @PrimaryKey
    private String vodChannelResponseId;

    private JsVodChannelResponse js;

    public JsVodChannelResponse getJs() {
        return js;
    }
}
