package org.litepal;

import android.content.Context;
import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal (not served): the calls the app makes, on Android's SQLite. Each model
 * class is a table of the same name, with a column per field, created when first used.
 */
public class LitePal {

    private static Context context;

    /** Must run once, in the Application's onCreate, before the database is used. */
    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal is not initialized: call LitePal.initialize(context) in the Application.");
        }
        return context;
    }

    /** Every saved object of the class, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = Connector.getDatabase().query(Connector.table(modelClass), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : Connector.columns(modelClass)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    if (!cursor.isNull(column)) {
                        Class<?> type = field.getType();
                        field.set(model, type == String.class ? cursor.getString(column)
                                : type == boolean.class ? (Object) (cursor.getInt(column) != 0)
                                : type == long.class ? (Object) cursor.getLong(column)
                                : type == int.class ? (Object) cursor.getInt(column)
                                : (Object) cursor.getDouble(column));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + modelClass, e);
        }
        return models;
    }
}
