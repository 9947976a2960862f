/*
 * Stand-in for Realm Java (io.realm.internal.RealmObjectProxy), written from the app's callers.
 * The stand-in makes no proxy subclasses, so the beans' instanceof checks are always false.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
