// Stand-in for Firebase Realtime Database (not served by a package registry): see FirebaseDatabase.
package com.google.firebase.database;

/** Told the value at a path when it is first listened to and each time it changes. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
