/*
 * Stand-in for Realm Java (io.realm.RealmQuery), written from the app's callers.
 * Conditions are ANDed; fields are the beans' declared field names.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Conditions are predicates tested on each stored object of the class when findAll runs; an
 * unknown field name is not rejected at equalTo, as Realm does, but throws only once an object is
 * tested.
 */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final ModelClass model;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.model = ModelClass.of(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        final Field f = model.field(fieldName);
        conditions.add(row -> Objects.equals(model.get(row, f), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        final Field f = model.field(fieldName);
        conditions.add(row -> model.get(row, f).equals(value));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        RealmStore store = realm.store;
        store.lockForRead();
        try {
            for (Object row : store.table(clazz)) {
                boolean match = true;
                for (Condition c : conditions) {
                    if (!c.matches(row)) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    rows.add((E) row);
                }
            }
        } finally {
            store.unlockForRead();
        }
        return new RealmResults<>(realm, clazz, rows);
    }

    /** Stand-in: the query runs at once, so the results come back already loaded. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }
}
