/*
 * A background task that takes the categories response held by AppSingleton and sets the given id
 * and type on it. It records the type in AppSingleton and writes the response to Realm in one
 * transaction. When that is done, it calls the listener on the UI thread. The context argument is
 * not kept.
 */
package com.lornetec.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.interfaces.IAsyncResponse;

import io.realm.Realm;

/**
 * Stores the categories last received (AppSingleton's GenresResponse) in Realm under the given id
 * and type, where RealmController.getTvGenres finds them, then calls the listener.
 */
public class InsertingDataAsync extends AsyncTask<Void, Void, Void> {

    private final int genresId;
    private final int genresType;
    private final IAsyncResponse mListener;

    public InsertingDataAsync(Context context, int genresId, int genresType, IAsyncResponse listener) {
        this.genresId = genresId;
        this.genresType = genresType;
        this.mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        GenresResponse genresResponse = AppSingleton.getInstance().getGenresResponse();
        genresResponse.setGenresResponseId(genresId);
        genresResponse.setGenresResponseType(genresType);
        AppSingleton.getInstance().setGenresType(genresType);
        // Opens a Realm for this worker thread; finally closes it even if the transaction throws,
        // and the transaction is cancelled on an exception.
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyToRealmOrUpdate replaces a stored object with the same primary key, so saving
            // again overwrites instead of duplicating.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(genresResponse));
        } finally {
            realm.close();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread only after a write that did not throw.
        mListener.onTaskCompleted();
    }
}
