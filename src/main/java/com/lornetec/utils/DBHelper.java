/*
 * The framework's create and upgrade callbacks only log. Tables come from callers, who pass their
 * statement to the two-argument onCreate, and it runs that statement on the database they hand in.
 */
package com.lornetec.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens a named SQLite database; its callers create their tables with {@link #onCreate(SQLiteDatabase, String)}.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG = "DBHelper";

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate: " + getDatabaseName());
    }

    /**
     * The framework never calls this overload; it runs through execSQL whatever single statement
     * it is given.
     */
    public void onCreate(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration runs here, so a version change leaves the old tables as they are.
        Log.d(TAG, "onUpgrade: " + oldVersion + " -> " + newVersion);
    }
}
