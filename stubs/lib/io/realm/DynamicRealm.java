package io.realm;

/**
 * Stand-in for Realm's DynamicRealm, the schema-level view a {@link RealmMigration} receives.
 */
public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
