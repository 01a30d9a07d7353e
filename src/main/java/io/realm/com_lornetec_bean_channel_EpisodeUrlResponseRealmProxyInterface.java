/*
 * Realm accessors for a response with a string episodeUrlResponseId and a nested
 * JsEpisodeUrlResponse object, each with a getter and a setter.
 */
package io.realm;

import com.lornetec.bean.channel.JsEpisodeUrlResponse;

public interface com_lornetec_bean_channel_EpisodeUrlResponseRealmProxyInterface {
    public String realmGet$episodeUrlResponseId();
    public JsEpisodeUrlResponse realmGet$js();
    public void realmSet$episodeUrlResponseId(String value);
    public void realmSet$js(JsEpisodeUrlResponse value);
}
