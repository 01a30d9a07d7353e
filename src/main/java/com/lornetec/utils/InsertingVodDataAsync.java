package com.lornetec.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.lornetec.bean.channel.VodChannelResponse;
import com.lornetec.interfaces.IAsyncResponse;

import io.realm.Realm;

/**
 * Stores the movies or series of a page in Realm, replacing those with the same id, then calls the
 * listener.
 */
public class InsertingVodDataAsync extends AsyncTask<Void, Void, Void> {

    private final VodChannelResponse mResponse;
    private final IAsyncResponse mListener;

    public InsertingVodDataAsync(Context context, VodChannelResponse response, IAsyncResponse listener) {
        this.mResponse = response;
        this.mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(mResponse.getJs().getData()));
        } finally {
            realm.close();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        mListener.onTaskCompleted();
    }
}
