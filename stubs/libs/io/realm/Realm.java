/*
 * Stand-in for Realm Java (io.realm.Realm), written from the app's callers. Realm's native
 * library does not load on a plain JVM, so this keeps the objects itself (see RealmStore): one
 * store per configuration name, in the files folder of the Context given to init, written on each
 * commit. Objects found by queries are the stored instances; copyFromRealm gives detached copies.
 * Any thread may use an instance; the store serialises access.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Realm {

    private static File filesDir;

    final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    static synchronized File filesDir() {
        return filesDir;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.forConfiguration(configuration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        store.beginTransaction();
    }

    public void commitTransaction() {
        store.commitTransaction();
    }

    /** Runs the transaction and commits it; if it throws, the changes are dropped and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (store.isInTransaction()) {
                store.cancelTransaction();
            }
            throw e;
        }
    }

    /** Stores a copy of the object, or updates the stored one with the same @PrimaryKey; returns the stored one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        store.checkInTransaction();
        return store.copyOrUpdate(object);
    }

    /** Detached copies: later changes to the store do not reach them, and changing them does not write. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        store.lockForRead();
        try {
            for (E object : realmObjects) {
                copies.add(ModelClass.of(object.getClass()).copy(object));
            }
        } finally {
            store.unlockForRead();
        }
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        store.checkInTransaction();
        store.clear(clazz);
    }

    /** Creates one object per JSON object, setting the fields named by its keys. */
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, JSONArray json) {
        ModelClass model = ModelClass.of(clazz);
        store.checkInTransaction();
        try {
            for (int i = 0; i < json.length(); i++) {
                E object = model.newInstance();
                model.fill(object, json.getJSONObject(i));
                store.add(object);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create Json object from string", e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
