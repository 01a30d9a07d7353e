/*
 * Realm accessors for a wrapper holding a string id named vodChannelResponseId and a nested
 * JsEpgResponse object.
 */
package io.realm;

import com.lornetec.bean.channel.JsEpgResponse;

public interface com_lornetec_bean_channel_EpgResponseRealmProxyInterface {
    public String realmGet$vodChannelResponseId();
    public JsEpgResponse realmGet$js();
    public void realmSet$vodChannelResponseId(String value);
    public void realmSet$js(JsEpgResponse value);
}
