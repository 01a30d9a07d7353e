/*
 * Realm accessors pairing a string id, named vodChannelResponseId here too, with a nested
 * JsSeasonRespone object.
 */
package io.realm;

import com.lornetec.bean.channel.JsSeasonRespone;

public interface com_lornetec_bean_channel_SeasonResponseRealmProxyInterface {
    public String realmGet$vodChannelResponseId();
    public JsSeasonRespone realmGet$js();
    public void realmSet$vodChannelResponseId(String value);
    public void realmSet$js(JsSeasonRespone value);
}
