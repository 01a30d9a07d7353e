/*
 * Realm accessors for a RealmList of EpgWeek items, read and set as one list.
 */
package io.realm;

import com.lornetec.bean.channel.EpgWeek;

public interface com_lornetec_bean_channel_EpgWeekResponseRealmProxyInterface {
    public RealmList<EpgWeek> realmGet$js();
    public void realmSet$js(RealmList<EpgWeek> value);
}
