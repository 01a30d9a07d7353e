/*
 * Supplies an OkHttp Authenticator that builds a Bearer-style Authorization value from the
 * constructor token and answers at most one challenge per instance.
 */
package com.lornetec.network.support;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class MatrixApiAuthenticator implements Authenticator {

    private String token;
    /**
     * Counts authenticate calls on this instance, shared by every request that uses it and never
     * reset.
     */
    private int mCounter = 0;

    public MatrixApiAuthenticator(String token) {
        this.token = token;
        Log.i("DEBUG", "MatrixApiAuthenticator created");

    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Post-increment: the first call sees 0 and proceeds, while later calls return null, which
        // tells OkHttp to stop retrying.
        if (mCounter++ > 0) return null;
        String authToken = "";
        String authenticationHeader = "Bearer " +
                token+"\\r\\n" + "Cookie:mac=00:00:00:00:00:00; stb_lang=en; timezone=\\r\\n" +
                "X-User-Agent: Model: MAG250; Link: Ethernet\\r\\nReferer: http://portal.example:25461\\r\\n";

        Log.i("DEBUG", "Authorization header built");
        if (!TextUtils.isEmpty(authToken)) {
            return response.request().newBuilder()
                    .header("Authorization", authenticationHeader)
                    .build();
        } else {
            return null;
        }
    }
}
