package io.realm;

/**
 * Stand-in for Realm's RealmModel (the served Realm cannot run on the JVM: its core is an
 * Android-only native library). Marks a class whose objects the in-memory {@link Realm} stores.
 */
public interface RealmModel {
}
