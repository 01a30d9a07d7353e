/*
 * Realm accessors for two string fields, phone and mac, with getters and setters.
 */
package io.realm;

public interface com_lornetec_bean_channel_JsMainInfoResponseRealmProxyInterface {
    public String realmGet$phone();
    public String realmGet$mac();
    public void realmSet$phone(String value);
    public void realmSet$mac(String value);
}
