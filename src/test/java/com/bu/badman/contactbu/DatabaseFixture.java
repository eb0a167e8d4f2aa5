package com.bu.badman.contactbu;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Test data written through the stand-in database's own API, and what the screens show. */
final class DatabaseFixture {
    private DatabaseFixture() {
    }

    /** Empties the database, which lives on between tests, and gives its root. */
    static DatabaseReference emptyDatabase() {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // Writing null at the root deletes every child, so no test sees another test's data.
        root.setValue(null);
        return root;
    }

    /** A node of string children from alternating keys and values. */
    static Map<String, Object> node(String... keysAndValues) {
        Map<String, Object> node = new HashMap<>();
        // Keys and values alternate. node("name", "Bob") gives {name=Bob}, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            node.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return node;
    }

    /** The text a TextView shows. */
    static String text(View view) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with that id inside a row. */
    static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    /** Two books, written out of key order: 1 Algorithms by Cormen, 2 Compilers by Aho. */
    static void twoBooks(DatabaseReference books) {
        // Key 2 is written before key 1, so a list that follows write order fails the tests.
        books.child("2").setValue(node("book_accession_no", "A-2", "book_title", "Compilers",
                "book_auther", "Aho", "book_quantity", "3", "book_edition_year", "2006"));
        books.child("1").setValue(node("book_accession_no", "A-1", "book_title", "Algorithms",
                "book_auther", "Cormen", "book_quantity", "5", "book_edition_year", "2009"));
    }

    /** The book dialog shows all five fields of Compilers. */
    static void assertCompilersDialog() {
        // Reads the latest dialog, so it must run right after the tap that opened the one
        // expected.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Compilers", text(dialog.findViewById(R.id.dialog_book_title)));
        assertEquals("Aho", text(dialog.findViewById(R.id.dialog_book_auther)));
        assertEquals("A-2", text(dialog.findViewById(R.id.dialog_no)));
        assertEquals("3", text(dialog.findViewById(R.id.dialog_quantity)));
        assertEquals("2006", text(dialog.findViewById(R.id.dialog_year)));
    }
}
