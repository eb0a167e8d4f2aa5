/*
 * Exercises the join form that MainActivity's join menu item shows. Each case fills the five
 * fields in form order, submits, and reads back what is stored under join_us. The read helper
 * returns whatever its single-value listener captured by the time the call returns. It therefore
 * relies on the callback running synchronously, and it returns null if the callback has not run.
 */
package com.bu.badman.contactbu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JoinFragmentTest {
    /**
     * These are the fields in form order: name, email, designation, mobile, phone. fill's third
     * value, for example, goes into R.id.des.
     */
    private static final int[] FIELDS = {R.id.name, R.id.email, R.id.des, R.id.mobile, R.id.phone};
    private DatabaseReference root;
    private MainActivity main;

    @Before
    public void openTheForm() {
        // The database is cleared before the activity opens, so join_us starts empty.
        root = DatabaseFixture.emptyDatabase();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.main_join);
        // Fragment commits run later on the main thread, so idling puts the form in place before
        // fill looks up its fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(String... values) {
        // fill needs at least five values; fewer throws an index exception.
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) main.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand back its result, since a captured
        // local cannot be reassigned.
        final DataSnapshot[] read = new DataSnapshot[1];
        root.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return read[0];
    }

    @Test
    public void aFilledFormIsStoredUnderJoinUs() {
        fill("Alice", "alice@bu.ac.bd", "Professor", "01700000001", "101");
        main.findViewById(R.id.submit).performClick();

        // Only one form was submitted, so the first child is that entry, whatever key it was
        // stored under.
        DataSnapshot stored = read("join_us").getChildren().iterator().next();
        assertEquals("Alice", stored.child("name").getValue(String.class));
        assertEquals("alice@bu.ac.bd", stored.child("email").getValue(String.class));
        assertEquals("Professor", stored.child("designation").getValue(String.class));
        assertEquals("01700000001", stored.child("mobile").getValue(String.class));
        assertEquals("101", stored.child("phone").getValue(String.class));
        assertEquals("Stored your data & \n thanks for joining", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void namesWithAPeriodAreStoredByTheFormAndItsOlderCopy() {
        // A period cannot appear in a database key, so this passes only if the name is stored as a
        // value rather than used as the child key.
        fill("Dr. Alice", "alice@bu.ac.bd", "Professor", "01700000001", "101");
        main.findViewById(R.id.submit).performClick();
        // The test swaps in the JoinFragment from com.example.badman.contactbu. commitNow puts it
        // in place at once, so the next fill targets its fields.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new com.example.badman.contactbu.JoinFragment()).commitNow();
        fill("Md. Bob", "bob@bu.ac.bd", "Lecturer", "01700000002", "102");
        main.findViewById(R.id.submit).performClick();

        List<String> names = new ArrayList<>();
        for (DataSnapshot stored : read("join_us").getChildren()) {
            names.add(stored.child("name").getValue(String.class));
        }
        // Both entries must be present, listed in the order they were submitted.
        assertEquals(Arrays.asList("Dr. Alice", "Md. Bob"), names);
    }

    @Test
    public void theFirstEmptyFieldInFormOrderIsReportedAndNothingIsStored() {
        // In row i the first empty field is field i in form order. Row 3, for example, leaves
        // mobile empty while phone is filled, so the mobile message is expected.
        String[][] forms = {
                {"", "", "", "", ""},
                {"Alice", "", "Professor", "01700000001", "101"},
                {"Alice", "alice@bu.ac.bd", "", "", ""},
                {"Alice", "alice@bu.ac.bd", "Professor", "", "101"},
                {"Alice", "alice@bu.ac.bd", "Professor", "01700000001", ""},
        };
        // The leading spaces are part of the expected messages and must match exactly.
        String[] messages = {"Name is required!", " Email is required!", " Designation is required!",
                "Mobile is required!", "Phone is required!"};
        for (int i = 0; i < forms.length; i++) {
            fill(forms[i]);
            main.findViewById(R.id.submit).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // After five rejected submissions join_us holds nothing, so reading it as a String gives
        // null.
        assertEquals(null, read("join_us").getValue(String.class));
    }
}
