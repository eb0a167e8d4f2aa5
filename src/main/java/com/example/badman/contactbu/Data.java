/*
 * Turns on Firebase Realtime Database disk persistence when the app process starts, before any
 * activity uses the database.
 */
package com.example.badman.contactbu;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class Data extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        //Offline Database

        FirebaseDatabase.getInstance().setPersistenceEnabled(true);


    }
}
