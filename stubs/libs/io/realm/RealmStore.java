/*
 * Stand-in for Realm Java, written from the app's callers: the data behind every Realm opened on
 * the same configuration. One store per file; its objects live in memory, are read from the file
 * on first use and written back on each commit. Data is kept as JSON (Gson):
 * {"classes": {"<bean class>": [...]}}.
 * One lock guards it: a write transaction holds it from begin to commit or cancel, reads take it
 * briefly, so threads never see a half-done transaction.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stores are keyed by the absolute path of the configuration's file. Because the lock is
 * reentrant, reads on the writing thread see the uncommitted changes.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    private final File file;
    private final ReentrantLock lock = new ReentrantLock();
    /** Objects of each bean class in insertion order; the instances are the stored ("managed") ones. */
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private boolean loaded;
    private Thread writer;

    static RealmStore forConfiguration(RealmConfiguration configuration) {
        File file = configuration.storeFile();
        synchronized (STORES) {
            String key = file.getAbsolutePath();
            RealmStore store = STORES.get(key);
            if (store == null) {
                store = new RealmStore(file);
                STORES.put(key, store);
            }
            return store;
        }
    }

    RealmStore(File file) {
        this.file = file;
    }

    // ---- locking

    void lockForRead() {
        lock.lock();
        try {
            ensureLoaded();
        } catch (RuntimeException e) {
            lock.unlock();
            throw e;
        }
    }

    void unlockForRead() {
        lock.unlock();
    }

    boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        lockForRead();
        writer = Thread.currentThread();
    }

    void commitTransaction() {
        checkInTransaction();
        try {
            save();
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        } finally {
            writer = null;
            lock.unlock();
        }
    }

    void cancelTransaction() {
        checkInTransaction();
        try {
            // Cancelling rebuilds every table from the file, so instances handed out earlier are
            // no longer the stored ones, unlike Realm, where objects from before the transaction
            // stay managed and are rolled back in place.
            reload();
        } finally {
            writer = null;
            lock.unlock();
        }
    }

    // ---- data (callers hold the lock; writes need the transaction)

    List<Object> table(Class<?> type) {
        List<Object> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return rows;
    }

    /** Adds a new object. */
    void add(Object object) {
        checkInTransaction();
        table(object.getClass()).add(object);
    }

    /** Updates the stored object with the same primary key in place, or stores a copy. */
    @SuppressWarnings("unchecked")
    <E> E copyOrUpdate(E object) {
        checkInTransaction();
        ModelClass model = ModelClass.of(object.getClass());
        // A class without a @PrimaryKey field makes primaryKeyOf read through a null Field and
        // throw NullPointerException, unlike Realm, whose copyToRealmOrUpdate rejects such a class
        // with IllegalArgumentException.
        Object stored = find(model, model.primaryKeyOf(object));
        if (stored == null) {
            stored = model.copy(object);
            table(object.getClass()).add(stored);
        } else if (stored != object) {
            model.copyFields(object, stored);
        }
        return (E) stored;
    }

    void remove(Object object) {
        checkInTransaction();
        Iterator<Object> it = table(object.getClass()).iterator();
        while (it.hasNext()) {
            if (it.next() == object) {
                it.remove();
                return;
            }
        }
    }

    void clear(Class<?> type) {
        checkInTransaction();
        table(type).clear();
    }

    private Object find(ModelClass model, Object key) {
        for (Object row : table(model.type)) {
            if (Objects.equals(model.primaryKeyOf(row), key)) {
                return row;
            }
        }
        return null;
    }

    // ---- file

    private void ensureLoaded() {
        if (!loaded) {
            reload();
        }
    }

    private void reload() {
        tables.clear();
        loaded = false;
        if (file.exists()) {
            try {
                load();
            } catch (IOException | ClassNotFoundException | RuntimeException e) {
                tables.clear();
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
        loaded = true;
    }

    private void load() throws IOException, ClassNotFoundException {
        JsonObject root;
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            root = gson.fromJson(in, JsonObject.class);
        }
        JsonObject classes = root == null ? null : root.getAsJsonObject("classes");
        if (classes == null) {
            return;
        }
        ClassLoader loader = RealmStore.class.getClassLoader();
        for (Map.Entry<String, JsonElement> entry : classes.entrySet()) {
            Class<?> type = Class.forName(entry.getKey(), false, loader);
            List<Object> rows = table(type);
            for (JsonElement object : entry.getValue().getAsJsonArray()) {
                rows.add(gson.fromJson(object, type));
            }
        }
    }

    private void save() throws IOException {
        JsonObject classes = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            JsonArray objects = new JsonArray();
            for (Object row : entry.getValue()) {
                objects.add(gson.toJsonTree(row));
            }
            classes.add(entry.getKey().getName(), objects);
        }
        JsonObject root = new JsonObject();
        root.add("classes", classes);

        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(root, out);
        }
    }
}
