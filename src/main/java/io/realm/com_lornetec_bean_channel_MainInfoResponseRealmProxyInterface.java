/*
 * Realm accessors for a wrapper pairing a string mainInfoResponseId with a nested
 * JsMainInfoResponse object.
 */
package io.realm;

import com.lornetec.bean.channel.JsMainInfoResponse;

public interface com_lornetec_bean_channel_MainInfoResponseRealmProxyInterface {
    public String realmGet$mainInfoResponseId();
    public JsMainInfoResponse realmGet$js();
    public void realmSet$mainInfoResponseId(String value);
    public void realmSet$js(JsMainInfoResponse value);
}
