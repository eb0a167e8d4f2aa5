// Stand-in for Firebase Realtime Database (not served by a package registry): see FirebaseDatabase.
package com.google.firebase.database;

/** A read that was refused. The tree lives in this process and refuses nothing, so none is made. */
public class DatabaseError {
    /**
     * Has no getCode, getMessage or toException, unlike Firebase's DatabaseError.
     */
    private DatabaseError() {
    }
}
