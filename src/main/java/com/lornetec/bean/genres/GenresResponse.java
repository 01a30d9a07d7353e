/*
 * Realm model that stores one genres result: an integer type used as the primary key, an integer
 * id, and an ordered list of JSResponse entries, each read and replaced through plain getters and
 * setters.
 */
package com.lornetec.bean.genres;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GenresResponse extends RealmObject {

    /**
     * Because this is the primary key, Realm keeps at most one GenresResponse for each type value.
     */
    @PrimaryKey
    private int genresResponseType;

    private int genresResponseId;

    private RealmList<JSResponse> js;

    public GenresResponse() {
    }

    public RealmList<JSResponse> getJs() {
        return js;
    }

    public void setJs(RealmList<JSResponse> js) {
        this.js = js;
    }

    public int getGenresResponseId() {
        return genresResponseId;
    }

    public void setGenresResponseId(int genresResponseId) {
        this.genresResponseId = genresResponseId;
    }

    public int getGenresResponseType() {
        return genresResponseType;
    }

    public void setGenresResponseType(int genresResponseType) {
        this.genresResponseType = genresResponseType;
    }
}
