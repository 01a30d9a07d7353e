/*
 * Wraps an episode URL payload in Realm under js, with a string id exposed through getId and
 * setId.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;

public class EpisodeUrlResponse extends RealmObject {
    /**
     * Unlike in EpgResponse, this id has no primary key annotation, so Realm does not enforce its
     * uniqueness.
     */
    private String episodeUrlResponseId;

    private JsEpisodeUrlResponse js;

    public JsEpisodeUrlResponse getJs() {
        return js;
    }

    public void setJs(JsEpisodeUrlResponse js) {
        this.js = js;
    }

    public String getId() {
        return episodeUrlResponseId;
    }

    public void setId(String id) {
        this.episodeUrlResponseId = id;
    }
}
