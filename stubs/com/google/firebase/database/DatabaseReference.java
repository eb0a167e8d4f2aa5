// Stand-in for Firebase Realtime Database (not served by a package registry): see FirebaseDatabase.
package com.google.firebase.database;

import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** A path of one or more keys split by '/'; '.', '#', '$', '[' and ']' are refused. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.segments(path, pathString));
    }

    /** A child under a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /** Everything is local already, so there is nothing to keep in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Writes a String, or a Map of them (nested maps allowed); null deletes the node. */
    public void setValue(Object value) {
        // Writes at once and returns nothing; Firebase returns a Task.
        database.write(path, value);
    }
}
