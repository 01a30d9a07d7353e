package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList: a list field of a model. The in-memory {@link Realm} copies it,
 * storing each model it holds in that model's own class, as Realm does.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
