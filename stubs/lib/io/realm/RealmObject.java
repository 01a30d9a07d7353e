package io.realm;

/**
 * Stand-in for Realm's RealmObject, the base of the models. An object that a query of the
 * in-memory {@link Realm} returns is the stored one: setters called on it inside a transaction
 * change what later queries see.
 */
public abstract class RealmObject implements RealmModel {

    /** The store holding this object, or null when it is a plain (unmanaged) object. */
    transient Realm.Store realmStore;

    /** Removes this stored object; only inside a write transaction. */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("This object is not stored in a Realm.");
        }
        realmStore.checkInTransaction();
        realmStore.remove(this);
    }
}
