/*
 * Gives access to the default Realm database and runs queries over stored genre and category
 * records. getInstance() returns one shared object. Each object opens its Realm once, during
 * construction, and reuses it for every query. The lookups return Realm results or null, and the
 * check methods report whether matching records exist.
 */
package com.lornetec.utils;

import android.app.Application;
import android.util.Log;

import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.genres.JSResponse;
import com.lornetec.constants.AppConstants;

import io.realm.Realm;

import java.util.List;

public class RealmController {
    private static final String TAG = "RealmController";
    private static RealmController instance;
    /**
     * Opened during construction on the constructing thread. Realm instances are confined to the
     * thread that opened them, so these queries must run on that thread.
     */
    private Realm realm = Realm.getDefaultInstance();

    /**
     * Ignores its argument and, like the private constructor, only opens the default Realm through
     * the field initializer; it does not set the shared instance.
     */
    public RealmController(Application application) {
    }

    public static synchronized RealmController getInstance() {
        if (instance == null) {
            instance = new RealmController();
        }
        return instance;
    }

    private RealmController() {
    }

    //return the RealmDatabase
    public Realm getRealm() {
        return realm;
    }

    //find all objects in the JSResponse.class
    public List<JSResponse> getAllCategory() {
        return realm.where(JSResponse.class).findAll();
    }

    public List<JSResponse> getTvGenres(int genresId, int genresType) {
        List<JSResponse> list;

        GenresResponse result = null;
        // The same query on genresId and genresType is built and run up to three times. The first
        // matching GenresResponse supplies its js list, and null is returned when nothing matches.
        if (realm.where(GenresResponse.class).equalTo(AppConstants.genresId, genresId).equalTo(AppConstants.genresType, genresType).findAll() != null) {
            if (realm.where(GenresResponse.class).equalTo(AppConstants.genresId, genresId).equalTo(AppConstants.genresType, genresType).findAll().size() > 0) {
                result = realm.where(GenresResponse.class).equalTo(AppConstants.genresId, genresId).equalTo(AppConstants.genresType, genresType).findAll().get(0);
                list = result.getJs();
                return list;
            }
        }
        return null;
    }

    public List<JSResponse> getGenres() {
        // For example, a record with modified = "" and active_sub false is included, and so is one
        // with modified null and active_sub true.
        return realm.where(JSResponse.class).equalTo("modified", "").or().equalTo("active_sub", true).findAll();
    }

    public boolean checkGenresExist(int genresId, int genresType) {
        Log.i(TAG, "checkGenresExist(): genresId = " + genresId + " genresType = " + genresType);

        GenresResponse response = realm.where(GenresResponse.class).equalTo(AppConstants.genresId, genresId).equalTo(AppConstants.genresType, genresType).findFirst();
        if (response == null) {
            return false;
        } else {
            Log.i(TAG, "getJSResponse(): " + response.getJs().size());
            return true;
        }
    }

    public List<JSResponse> getCategory () {
        // A record with modified null and active_sub false appears only here. One with a non-empty
        // modified value and active_sub false appears neither here nor in getGenres.
        return realm.where(JSResponse.class).isNull("modified").notEqualTo("active_sub", true).findAll();
    }

    public boolean checkCategoryExist() {
        // Any stored JSResponse whose alias is "*" is enough for this to report true.
        JSResponse response = realm.where(JSResponse.class).equalTo("alias", "*").findFirst();
        if (response == null) {
            return false;
        } else {
            return true;
        }
    }
}
