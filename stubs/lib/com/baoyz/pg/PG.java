package com.baoyz.pg;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PG, the Parcelable generator (not served): wraps a plain object in a Parcelable
 * that writes its fields and, on the other side, wraps an object of the same class rebuilt from
 * them.
 */
public class PG {

    public static Parcelable convertParcelable(Object object) {
        return object instanceof Parcelable ? (Parcelable) object : new Proxy(object);
    }

    /** Every non-static, non-transient field of the class and its superclasses. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static final class Proxy implements Parcelable {

        public static final Creator<Proxy> CREATOR = new Creator<Proxy>() {
            @Override
            public Proxy createFromParcel(Parcel in) {
                try {
                    Class<?> clazz = Class.forName(in.readString());
                    Object object = clazz.getDeclaredConstructor().newInstance();
                    for (Field field : fields(clazz)) {
                        field.set(object, in.readValue(clazz.getClassLoader()));
                    }
                    return new Proxy(object);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public Proxy[] newArray(int size) {
                return new Proxy[size];
            }
        };

        private final Object object;

        Proxy(Object object) {
            this.object = object;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(object.getClass().getName());
            try {
                for (Field field : fields(object.getClass())) {
                    dest.writeValue(field.get(object));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
