/*
 * Wraps Android SharedPreferences to store login credentials, an app token, an environment flag,
 * and typed key/value entries for strings, ints, booleans, string sets and serialized string
 * lists. Every instance method reads and writes the static mSharedPreferences. Only the Context
 * constructor or createOrOpenPreferences sets that field, so one of them must run before any
 * getter or setter, including calls made through getInstance(). The environment helpers instead
 * open the default preferences of the Context they are passed, so they do not depend on that
 * setup.
 */
package com.lornetec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AppPreferences {
    public static final String APP_TOKEN = "APP_TOKEN";
    public static final String AUTH_USERNAME = "username";
    public static final String AUTH_PASSWORD = "password";
    public static final String IS_TABLET = "is_tablet";
    public static final String APP_ENV = "APP_ENV";
    public static final String APP_ENV_DEV = "development";
    public static final String APP_ENV_PROD = "production";

    /**
     * Static and shared by all instances, so the most recent call to the Context constructor or
     * createOrOpenPreferences decides which file every instance method touches.
     */
    public static SharedPreferences mSharedPreferences;
    private String defaultString = null;
    /**
     * Built with the no-argument constructor, so it holds no store of its own and works only once
     * mSharedPreferences has been set elsewhere.
     */
    public static AppPreferences mPreferences = new AppPreferences();

    public AppPreferences(Context aContext) {
        mSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(aContext);
    }

    public AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return mPreferences;
    }

    /**
     * Points the shared store at a named, app-private preferences file, which switches every
     * instance to that file, including the one from getInstance().
     */
    public static void createOrOpenPreferences(Context mContext,
                                               String preferenceName) {
        mSharedPreferences = mContext.getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE);
    }

    /**
     * Writes asynchronously through apply(), to the same default file that isDev and isProd read.
     */
    public static void setAppEnv(String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(APP_ENV, value).apply();
    }

    /**
     * With no stored value the default "" matches neither constant, so isDev and isProd both
     * return false.
     */
    public static boolean isDev(Context context) {
        return APP_ENV_DEV.equals(PreferenceManager.getDefaultSharedPreferences(context).getString(APP_ENV, ""));
    }

    public static boolean isProd(Context context) {
        return APP_ENV_PROD.equals(PreferenceManager.getDefaultSharedPreferences(context).getString(APP_ENV, ""));
    }

    public void setAuthToken(String aAuthUsername, String aAuthTokenPassword) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(AUTH_USERNAME, aAuthUsername);
        editor.putString(AUTH_PASSWORD, aAuthTokenPassword);
        editor.apply();
    }

    public String getAuthUserName() {
        // Falls back to null through defaultString when nothing is stored, whereas getStringValue
        // falls back to an empty string.
        return mSharedPreferences.getString(AUTH_USERNAME, defaultString);
    }

    public String getAuthPassword() {
        return mSharedPreferences.getString(AUTH_PASSWORD, defaultString);
    }

    public void setAppToken(String appToken) {
        mSharedPreferences.edit().putString(APP_TOKEN, appToken).apply();
    }

    public String getAppToken() {
        return mSharedPreferences.getString(APP_TOKEN, "");
    }

    public void setValue(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getStringValue(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setValueInt(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A missing key reads as 0, so an unset key cannot be told apart from a stored 0.
     */
    public int getIntValue(String key) {
        return mSharedPreferences.getInt(key, 0);

    }

    /**
     * Falls back to -1 instead of 0, so an unset key can be told apart from a stored 0.
     */
    public int getIntValueLang(String key) {
        return mSharedPreferences.getInt(key, -1);

    }

    public boolean getBooleanValue(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setHashSet(String key, LinkedHashSet<String> contact) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putStringSet(key, contact);
        editor.apply();
    }


    /**
     * Returns null, not an empty set, when the key is absent.
     */
    public Set getHashSet(String key) {
        return mSharedPreferences.getStringSet(key, null);
    }

    public void setArrayList(String key, ArrayList<String> contact) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        // If serialization throws, the stack trace is printed and apply() still runs, with nothing
        // put for this key.
        try {
            editor.putString(key, ObjectSerializer.serialize(contact));
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.apply();

    }

    public ArrayList<String> getArrayList(String key) {
        ArrayList<String> stringArrayList = null;
        try {
            // When the key is absent, the default is the serialized form of an empty ArrayList, so
            // both paths pass through deserialize. If an IOException is thrown, the method returns
            // null.
            stringArrayList = (ArrayList<String>) ObjectSerializer.deserialize(mSharedPreferences.getString(key, ObjectSerializer.serialize(new ArrayList<String>())));
        } catch (IOException e) {
            e.printStackTrace();

        }
        return stringArrayList;
    }

    public Map getAll() {
        return mSharedPreferences.getAll();
    }

}
