package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery: conditions on the named fields of one model class. Conditions
 * are joined by AND; {@link #or()} starts another group, and an object matches when every condition
 * of one group holds.
 */
public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean holds(Object object);
    }

    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<>();

    /**
     * Nothing here checks the calling thread, unlike Realm, whose queries throw
     * IllegalStateException when used from a thread other than their Realm's.
     */
    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> isNull(String fieldName) {
        // On a primitive field this quietly matches nothing, unlike Realm, which throws
        // IllegalArgumentException because such a field is not nullable.
        return compare(fieldName, null, true);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null);
    }

    /** The first matching object in stored order, or null. */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    Realm.Store store() {
        return store;
    }

    /** The stored objects that match, in stored order. */
    @SuppressWarnings("unchecked")
    List<E> find() {
        List<E> found = new ArrayList<>();
        synchronized (store) {
            for (RealmModel row : store.table(clazz).rows) {
                for (List<Condition> group : groups) {
                    if (holdsAll(group, row)) {
                        found.add((E) row);
                        break;
                    }
                }
            }
        }
        return found;
    }

    Field field(String fieldName) {
        return Realm.field(clazz, fieldName);
    }

    private static boolean holdsAll(List<Condition> group, Object row) {
        for (Condition condition : group) {
            if (!condition.holds(row)) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> compare(String fieldName, Object value, boolean equal) {
        Field field = field(fieldName);
        if (value != null && !sameType(field.getType(), value)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + value.getClass().getSimpleName() + ", expected " + field.getType().getSimpleName() + ".");
        }
        groups.get(groups.size() - 1).add(object -> equal == same(Realm.get(field, object), value));
        return this;
    }

    private static boolean sameType(Class<?> type, Object value) {
        if (value instanceof Number) {
            return type == int.class || type == long.class || type == short.class || type == byte.class
                    || Number.class.isAssignableFrom(type);
        }
        return value instanceof Boolean ? type == boolean.class || type == Boolean.class : type.isInstance(value);
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }
}
