package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults: the live result of a query, a list of the stored objects. It
 * runs its query again after each change to the store, so deleted objects leave it and new matches
 * join it; an iterator walks the objects as they were when it was made.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final Comparator<E> order;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, Comparator<E> order) {
        this.query = query;
        this.order = order;
    }

    private List<E> rows() {
        Realm.Store store = query.store();
        synchronized (store) {
            if (version != store.version) {
                rows = query.find();
                if (order != null) {
                    Collections.sort(rows, order);
                }
                version = store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    /** The same results ordered by the field; nulls come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field field = query.field(fieldName);
        Comparator<E> comparator = (a, b) -> {
            Comparable x = (Comparable) Realm.get(field, a);
            Comparable y = (Comparable) Realm.get(field, b);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
        };
        return new RealmResults<>(query, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
    }
}
