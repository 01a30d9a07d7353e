/*
 * A background task that writes the channel list of a TvChannelResponse page to Realm in one
 * transaction and then calls the listener on the UI thread; the context argument is not kept.
 */
package com.lornetec.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.lornetec.bean.channel.TvChannelResponse;
import com.lornetec.interfaces.IAsyncResponse;

import io.realm.Realm;

/**
 * Stores the channels of a channel page in Realm, replacing those with the same id, then calls the
 * listener.
 */
public class InsertingTvDataAsync extends AsyncTask<Void, Void, Void> {

    private final TvChannelResponse mResponse;
    private final IAsyncResponse mListener;

    public InsertingTvDataAsync(Context context, TvChannelResponse response, IAsyncResponse listener) {
        this.mResponse = response;
        this.mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Channels are matched by primary key: stored ones are updated, new ones added, and
            // ones missing from this page are left as they are.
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
