/*
 * Realm accessors for four string fields, id, cmd, error and load, each read by realmGet$ and
 * written by realmSet$.
 */
package io.realm;

public interface com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$cmd();
    public String realmGet$error();
    public String realmGet$load();
    public void realmSet$id(String value);
    public void realmSet$cmd(String value);
    public void realmSet$error(String value);
    public void realmSet$load(String value);
}
