/*
 * Stand-in for Realm Java (io.realm.Sort), written from the app's callers.
 */
package io.realm;

public enum Sort {
    DESCENDING
}
