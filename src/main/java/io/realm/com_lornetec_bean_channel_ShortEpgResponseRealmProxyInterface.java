/*
 * Realm accessors for a RealmList of ShortEpg entries, read and set as one list.
 */
package io.realm;

import com.lornetec.bean.channel.ShortEpg;

public interface com_lornetec_bean_channel_ShortEpgResponseRealmProxyInterface {
    public RealmList<ShortEpg> realmGet$js();
    public void realmSet$js(RealmList<ShortEpg> value);
}
