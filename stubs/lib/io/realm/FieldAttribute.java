package io.realm;

/**
 * Stand-in for Realm's FieldAttribute: what a schema field added by a migration is.
 */
public enum FieldAttribute {
    PRIMARY_KEY
}
