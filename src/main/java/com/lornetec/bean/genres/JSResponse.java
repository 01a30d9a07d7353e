/*
 * Realm model for a single genre entry with an id, title, alias, subscription flag, modification
 * text and two integer fields, plus a toString built from alias and id.
 */
package com.lornetec.bean.genres;

import io.realm.RealmObject;

public class JSResponse extends RealmObject {
    /**
     * Static, so Realm stores no column for it, and one value is shared across all instances.
     */
    private static int count;

    private String id;
    private String title;
    private String alias;
    /**
     * The field is named active_sub, while its accessors use the camelCase names isActiveSub and
     * setActiveSub.
     */
    private boolean active_sub;
    private String modified;
    private int number;
    private int censored;

    public JSResponse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isActiveSub() {
        return active_sub;
    }

    public void setActiveSub(boolean activeSub) {
        this.active_sub = activeSub;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCensored() {
        return censored;
    }

    public void setCensored(int censored) {
        this.censored = censored;
    }

    @Override
    public String toString() {
        // Joins alias and id with one space, so alias "kids" and id "7" give "kids 7"; a null
        // field prints as "null".
        return alias + " " + id ;
    }
}
