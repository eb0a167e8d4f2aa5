// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: see FirebaseAuth.
package com.google.firebase.auth;

/** A signed-in user. The stand-in never has one. */
public abstract class FirebaseUser {
}
