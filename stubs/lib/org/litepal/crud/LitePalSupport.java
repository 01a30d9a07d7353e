package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;

/**
 * Stand-in for LitePal's LitePalSupport (not served), the base of a model stored in the
 * {@link Connector} database.
 */
public class LitePalSupport {

    /** Stores this object as a new row of its class's table; true when the row was written. */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : Connector.columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                        : value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return Connector.getDatabase().insert(Connector.table(getClass()), null, values) != -1;
    }
}
