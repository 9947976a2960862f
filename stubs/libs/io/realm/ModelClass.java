/*
 * Stand-in for Realm Java, written from the app's callers: reflection over one bean class
 * (its declared fields, the @PrimaryKey field), used by the stand-in store, queries and JSON import.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ModelClass {

    private static final Map<Class<?>, ModelClass> CACHE = new HashMap<>();

    final Class<?> type;
    /** Stored fields by name: every non-static, non-transient field up to RealmObject. */
    private final Map<String, Field> fields = new LinkedHashMap<>();
    final Field primaryKey;

    static ModelClass of(Class<?> type) {
        synchronized (CACHE) {
            ModelClass model = CACHE.get(type);
            if (model == null) {
                model = new ModelClass(type);
                CACHE.put(type, model);
            }
            return model;
        }
    }

    private ModelClass(Class<?> type) {
        this.type = type;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        Field key = null;
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                fields.put(f.getName(), f);
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                }
            }
        }
        primaryKey = key;
    }

    Field field(String name) {
        return fields.get(name);
    }

    Object get(Object object, Field f) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Object object, Field f, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    Object primaryKeyOf(Object object) {
        return get(object, primaryKey);
    }

    @SuppressWarnings("unchecked")
    <E> E newInstance() {
        try {
            return (E) type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    /** Copies every stored field (the beans hold only primitives and Strings). */
    void copyFields(Object from, Object to) {
        for (Field f : fields.values()) {
            set(to, f, get(from, f));
        }
    }

    <E> E copy(E from) {
        E to = newInstance();
        copyFields(from, to);
        return to;
    }

    /**
     * Sets the fields named by the JSON keys (the imported beans hold Strings and ints); unknown
     * keys are skipped, absent fields keep their defaults.
     */
    void fill(Object object, JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Field f = fields.get(key);
            if (f == null) {
                continue;
            }
            if (f.getType() == String.class) {
                set(object, f, json.getString(key));
            } else {
                set(object, f, json.getInt(key));
            }
        }
    }
}
