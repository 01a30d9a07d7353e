package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration: names the store that {@link Realm} instances of this
 * configuration share. The store lives in memory and starts empty in each process, so it never
 * needs a migration; the schema version and the delete-on-migration flag change nothing.
 */
public class RealmConfiguration {

    final String name;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
