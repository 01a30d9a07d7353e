/*
 * Realm-stored holder of the account fields; only phone has a public getter, and mac is reachable
 * only through its realmGet$ accessor.
 */
package com.lornetec.bean.channel;

import io.realm.RealmObject;
import io.realm.com_lornetec_bean_channel_JsMainInfoResponseRealmProxyInterface;

/**
 * The "js" part of an account_info get_main_info answer. phone carries the account's expiry
 * text.
 */
public class JsMainInfoResponse extends RealmObject implements com_lornetec_bean_channel_JsMainInfoResponseRealmProxyInterface {

    private String phone;
    private String mac;

    /**
     * Goes through realmGet$phone, so a managed object reads the stored value rather than the
     * plain field.
     */
    public String getPhone() {
        return realmGet$phone();
    }

    public String realmGet$phone() {
        return phone;
    }

    public void realmSet$phone(String value) {
        phone = value;
    }

    public String realmGet$mac() {
        return mac;
    }

    public void realmSet$mac(String value) {
        mac = value;
    }
}
