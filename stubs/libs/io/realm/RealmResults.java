/*
 * Stand-in for Realm Java (io.realm.RealmResults), written from the app's callers.
 * A list of the stored objects a query found, taken when the query ran. Unlike Realm's results
 * it does not follow later changes, except deletions made through it.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** New results ordered by the field, largest first; this one is unchanged. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final ModelClass model = ModelClass.of(clazz);
        final Field f = model.field(fieldName);
        Comparator<E> order = (a, b) -> ((Comparable) model.get(b, f)).compareTo(model.get(a, f));
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, order);
        return new RealmResults<>(realm, clazz, sorted);
    }

    /** Deletes the object at this position from the store (inside a transaction) and from this list. */
    public void deleteFromRealm(int location) {
        realm.store.checkInTransaction();
        E row = rows.get(location);
        realm.store.remove(row);
        rows.remove(location);
    }
}
