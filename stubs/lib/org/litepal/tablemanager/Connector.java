package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal's Connector (not served): opens the app's LitePal database, litepal.db,
 * and makes each model's table (column id, then one per String, int, long, boolean or double
 * field) when it is first used.
 */
public class Connector {

    private static SQLiteOpenHelper helper;
    private static Context context;

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null || context != LitePal.getContext()) {
            context = LitePal.getContext();
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The name of the model's table, which this creates when it is missing. */
    public static String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("create table if not exists " + table + " (id integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " text"
                    : field.getType() == double.class ? " real" : " integer");
        }
        getDatabase().execSQL(sql.append(")").toString());
        return table;
    }

    /** The model's stored fields: those of a column type, declared below LitePalSupport. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (!Modifier.isStatic(field.getModifiers()) && (type == String.class || type == int.class
                        || type == long.class || type == boolean.class || type == double.class)) {
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
        return columns;
    }
}
