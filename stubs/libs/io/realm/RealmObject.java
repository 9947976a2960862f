/*
 * Stand-in for Realm Java (io.realm.RealmObject), written from the app's callers.
 * Base class of the stored beans; the store reads and writes their declared fields.
 */
package io.realm;

public abstract class RealmObject {
}
