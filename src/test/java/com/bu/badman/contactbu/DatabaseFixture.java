package com.bu.badman.contactbu;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

/** Writes test data through the stand-in database's own API and reads what the screens show. */
final class DatabaseFixture {
    private DatabaseFixture() {
    }

    /** Empties the database, which lives on between tests, and gives its root. */
    static DatabaseReference emptyDatabase() {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        root.setValue(null);
        return root;
    }

    /** A node of string children from alternating keys and values. */
    static Map<String, Object> node(String... keysAndValues) {
        Map<String, Object> node = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            node.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return node;
    }

    /** The text a TextView shows. */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with that id inside a row. */
    static String text(View row, int id) {
        return text(row.findViewById(id));
    }
}
