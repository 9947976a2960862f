/*
 * Stand-in for Realm Java (io.realm.RealmConfiguration), written from the app's callers.
 * A configuration names one store file in the files folder given to Realm.init.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private static final String DEFAULT_NAME = "default.realm";

    final File directory;
    final String name;

    private RealmConfiguration(Builder builder) {
        directory = builder.directory;
        name = builder.name;
    }

    /** The stand-in keeps the data as JSON next to where Realm would put its file. */
    File storeFile() {
        return new File(directory, name + ".json");
    }

    public static class Builder {

        private final File directory;
        private String name = DEFAULT_NAME;

        public Builder() {
            directory = Realm.filesDir();
        }

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        /** The stand-in keeps no schema, so there is nothing to migrate or delete. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
