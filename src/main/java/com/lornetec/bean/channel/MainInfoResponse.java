/*
 * Realm-stored wrapper of the account answer, keyed by mainInfoResponseId and holding the js part
 * as a linked object.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lornetec_bean_channel_MainInfoResponseRealmProxyInterface;

/**
 * Answer of portal.php?type=account_info&action=get_main_info: {"js": {...}}.
 */
public class MainInfoResponse extends RealmObject implements com_lornetec_bean_channel_MainInfoResponseRealmProxyInterface {

    /**
     * Primary key: Realm keeps at most one MainInfoResponse per id value.
     */
    @PrimaryKey
    private String mainInfoResponseId;
    private JsMainInfoResponse js;

    /**
     * Reads through realmGet$js, so on a managed object the linked js comes from Realm.
     */
    public JsMainInfoResponse getJs() {
        return realmGet$js();
    }

    public String realmGet$mainInfoResponseId() {
        return mainInfoResponseId;
    }

    public void realmSet$mainInfoResponseId(String value) {
        mainInfoResponseId = value;
    }

    public JsMainInfoResponse realmGet$js() {
        return js;
    }

    public void realmSet$js(JsMainInfoResponse value) {
        js = value;
    }
}
