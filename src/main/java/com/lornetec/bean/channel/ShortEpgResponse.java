package com.lornetec.bean.channel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_lornetec_bean_channel_ShortEpgResponseRealmProxyInterface;

/**
 * Answer of portal.php?type=itv&action=get_short_epg: {"js": [...]}, the current programme
 * of a channel first, then the next ones.
 */
public class ShortEpgResponse extends RealmObject implements com_lornetec_bean_channel_ShortEpgResponseRealmProxyInterface {

    private RealmList<ShortEpg> js;

    public RealmList<ShortEpg> getJs() {
        return realmGet$js();
    }

    public RealmList<ShortEpg> realmGet$js() {
        return js;
    }

    public void realmSet$js(RealmList<ShortEpg> value) {
        js = value;
    }
}
