// Stand-in for Firebase Realtime Database (not served by a package registry): see FirebaseDatabase.
package com.google.firebase.database;

import java.util.List;

/** Reads of one path of the in-memory tree; its children always come in key order. */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Children are kept in key order already, so this is the same read. */
    public Query orderByKey() {
        return new Query(database, path);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Answers before returning; Firebase answers later, on the main thread.
        listener.onDataChange(database.snapshot(path));
    }

    /** Tells the listener the value now, then again after each write that changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.stopListening(path, listener);
    }
}
