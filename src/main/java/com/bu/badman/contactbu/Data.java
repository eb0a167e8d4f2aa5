/*
 * Turns on the Realtime Database's on-disk persistence when the application is created, before any
 * activity uses the database, so that data read earlier is kept across restarts.
 */
package com.bu.badman.contactbu;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class Data extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
