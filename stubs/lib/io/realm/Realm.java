package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm (the served Realm cannot run on the JVM: its core is an Android-only native
 * library). An in-memory object store: one store per configuration name, shared by every instance
 * and thread of the process and emptied by {@link #init(Context)}, as a new process starts. Objects
 * are kept per model class in insertion order, one per {@link PrimaryKey} value; queries and
 * copies read the models' fields by reflection. Writes need a write transaction, which one thread
 * holds at a time.
 */
public class Realm {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        STORES.clear();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Store store = STORES.get(defaultConfiguration.name);
        if (store == null) {
            store = new Store();
            STORES.put(defaultConfiguration.name, store);
        }
        return new Realm(store);
    }

    /** The store stays, for the other instances and for the next getDefaultInstance(). */
    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
    }

    public void commitTransaction() {
        store.checkInTransaction();
        synchronized (store) {
            store.version++;
        }
        store.writeLock.unlock();
    }

    /**
     * Runs the transaction and commits it. When it throws, what it wrote before stays (there is no
     * rollback), the transaction ends and the exception goes on.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * Stores a copy of the object (and of the models it holds), replacing the stored object with
     * the same primary key; returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        store.checkInTransaction();
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (store) {
            return store.upsert(object, new IdentityHashMap<>());
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /** Returns plain copies, which later writes to the store do not change. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        synchronized (store) {
            for (E object : objects) {
                copies.add(copy(object, null, new IdentityHashMap<>()));
            }
        }
        return copies;
    }

    /** Removes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        store.checkInTransaction();
        synchronized (store) {
            for (RealmModel row : new ArrayList<>(store.table(clazz).rows)) {
                store.remove(row);
            }
        }
    }

    /** The stored fields of a model class: every non-static, non-transient field below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies the stored fields of source into target (a new instance when null). A model that a
     * field or a RealmList holds goes through store.upsert when a store is given, else is copied.
     */
    @SuppressWarnings("unchecked")
    static <E> E copy(E source, Store into, Map<Object, Object> done) {
        try {
            Object target = done.get(source);
            if (target != null) {
                return (E) target;
            }
            target = source.getClass().getDeclaredConstructor().newInstance();
            done.put(source, target);
            for (Field field : fields(source.getClass())) {
                field.set(target, copyValue(field.get(source), into, done));
            }
            return (E) target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + source.getClass(), e);
        }
    }

    private static Object copyValue(Object value, Store into, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return into != null ? into.upsert((RealmModel) value, done) : copy(value, null, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, into, done));
            }
            return list;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** The objects of one configuration. Reads and writes of the tables lock on the store. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        /** Raised by every change, so that RealmResults know to run their query again. */
        long version;
        private final Map<Class<?>, Table> tables = new HashMap<>();

        Table table(Class<?> clazz) {
            Table table = tables.get(clazz);
            if (table == null) {
                table = new Table(primaryKey(clazz));
                tables.put(clazz, table);
            }
            return table;
        }

        void checkInTransaction() {
            if (!writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        @SuppressWarnings("unchecked")
        synchronized <E extends RealmModel> E upsert(E object, Map<Object, Object> done) {
            if (object instanceof RealmObject && ((RealmObject) object).realmStore == this) {
                return object;
            }
            Object copied = done.get(object);
            if (copied != null) {
                return (E) copied;
            }
            Table table = table(object.getClass());
            Object key = table.primaryKey == null ? null : get(table.primaryKey, object);
            RealmModel row = key == null ? null : table.byKey.get(key);
            if (row == null) {
                row = copy(object, this, done);
                table.rows.add(row);
                if (key != null) {
                    table.byKey.put(key, row);
                }
                if (row instanceof RealmObject) {
                    ((RealmObject) row).realmStore = this;
                }
            } else {
                done.put(object, row);
                try {
                    for (Field field : fields(object.getClass())) {
                        field.set(row, copyValue(field.get(object), this, done));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            version++;
            return (E) row;
        }

        synchronized void remove(RealmModel row) {
            Table table = table(row.getClass());
            for (int i = 0; i < table.rows.size(); i++) {
                if (table.rows.get(i) == row) {
                    table.rows.remove(i);
                    break;
                }
            }
            if (table.primaryKey != null) {
                table.byKey.remove(get(table.primaryKey, row), row);
            }
            if (row instanceof RealmObject) {
                ((RealmObject) row).realmStore = null;
            }
            version++;
        }
    }

    static final class Table {
        final Field primaryKey;
        final List<RealmModel> rows = new ArrayList<>();
        final Map<Object, RealmModel> byKey = new HashMap<>();

        Table(Field primaryKey) {
            this.primaryKey = primaryKey;
        }
    }
}
