/*
 * Persists a week listing as a Realm list of EpgWeek days under js, with no primary key.
 */
package com.lornetec.bean.channel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class EpgWeekResponse extends RealmObject {

    private RealmList<EpgWeek> js;

    public RealmList<EpgWeek> getJs() {
        return js;
    }

    public void setJs(RealmList<EpgWeek> js) {
        this.js = js;
    }
}
