// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: nobody is ever signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Needs no FirebaseApp here; Firebase's getInstance throws until one is initialized.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }
}
