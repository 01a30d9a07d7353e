/*
 * Realm accessors pairing a string tvChannelResponseId with a nested JsTvChannelResponse object
 * holding the paged channel data.
 */
package io.realm;

import com.lornetec.bean.channel.JsTvChannelResponse;

public interface com_lornetec_bean_channel_TvChannelResponseRealmProxyInterface {
    public String realmGet$tvChannelResponseId();
    public JsTvChannelResponse realmGet$js();
    public void realmSet$tvChannelResponseId(String value);
    public void realmSet$js(JsTvChannelResponse value);
}
