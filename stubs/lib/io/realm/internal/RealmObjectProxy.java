package io.realm.internal;

import io.realm.RealmModel;

/**
 * Stand-in for Realm's generated-proxy interface. The in-memory {@link io.realm.Realm} stores the
 * model classes themselves, so no object implements it and the models' proxy checks are skipped.
 */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();
}
