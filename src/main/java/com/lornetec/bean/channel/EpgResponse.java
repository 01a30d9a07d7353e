/*
 * Caches an EPG response in Realm, wrapping the js payload under a string primary key that getId
 * and setId expose.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EpgResponse extends RealmObject {
    @PrimaryKey
    private String vodChannelResponseId;

    private JsEpgResponse js;

    public JsEpgResponse getJs() {
        return js;
    }

    public void setJs(JsEpgResponse js) {
        this.js = js;
    }

    public String getId() {
        return vodChannelResponseId;
    }

    public void setId(String id) {
        this.vodChannelResponseId = id;
    }
}
