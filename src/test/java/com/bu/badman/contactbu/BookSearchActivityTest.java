/*
 * Drives BookSearchActivity under Robolectric against three books seeded under book/cse. Each case
 * types into the search field and idles the main looper so the search results reach the list, then
 * checks the RecyclerView rows. The cases cover matching title or author regardless of case, the
 * limit of fifteen results, clearing the field, and feeding back a speech recognizer's result.
 */
package com.bu.badman.contactbu;

import static com.bu.badman.contactbu.DatabaseFixture.node;
import static com.bu.badman.contactbu.DatabaseFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.firebase.database.DatabaseReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BookSearchActivityTest {
    private DatabaseReference books;
    private BookSearchActivity search;
    private EditText field;
    private RecyclerView list;

    @Before
    public void seed() {
        // Clearing first matters because the database keeps its contents between tests.
        books = DatabaseFixture.emptyDatabase().child("book/cse");
        DatabaseFixture.twoBooks(books);
        books.child("3").setValue(node("book_accession_no", "A-3", "book_title", "Data Mining",
                "book_auther", "Han", "book_quantity", "1", "book_edition_year", "2011"));
    }

    private void open() {
        // The "id" extra "cse" names the book/cse node seeded above.
        search = Robolectric.buildActivity(BookSearchActivity.class, new Intent().putExtra("id", "cse")).setup().get();
        field = search.findViewById(R.id.book_search_field);
        list = search.findViewById(R.id.book_list);
    }

    private void type(String text) {
        field.setText(text);
        // Idling runs the queued main-thread work, so the search callbacks and adapter updates
        // finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedTextListsBooksByTitleOrAuthorIgnoringCaseAndOpensTheirDialog() {
        open();
        // "CO" matches Algorithms through its author and Compilers through its title; Data Mining
        // matches neither. That gives two rows, in key order 1 then 2.
        type("CO");
        assertEquals(2, list.getChildCount());
        assertEquals("Algorithms", text(list.getChildAt(0), R.id.book_title));
        assertEquals("Cormen", text(list.getChildAt(0), R.id.auther));
        assertEquals("Compilers", text(list.getChildAt(1), R.id.book_title));

        list.getChildAt(1).performClick();
        DatabaseFixture.assertCompilersDialog();
    }

    @Test
    public void atMostFifteenMatchesAreListed() {
        // These add twenty books, keys 10 to 29, all titled "Java". The adapter count is checked
        // rather than the laid-out children.
        for (int i = 10; i < 30; i++) {
            books.child(String.valueOf(i)).setValue(node("book_title", "Java " + i, "book_auther", "Schildt"));
        }
        open();
        type("java");
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void clearingTheFieldEmptiesTheList() {
        open();
        // "a" matches all three books: Algorithms and Data Mining through their titles, Compilers
        // only through its author.
        type("a");
        assertEquals(3, list.getChildCount());
        // An empty query lists nothing rather than every book.
        type("");
        assertEquals(0, list.getChildCount());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theSpeakButtonAsksForSpeechAndItsResultIsSearched() {
        open();
        search.findViewById(R.id.book_btnSpeak).performClick();
        // The speak button starts a speech-recognition activity for a result instead of searching
        // at once.
        Intent ask = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());

        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("data mining", "data")));
        // The result holds two candidates. The field takes the first, "data mining", which matches
        // only the third book.
        shadowOf(search).receiveResult(ask, Activity.RESULT_OK, spoken);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("data mining", field.getText().toString());
        assertEquals(1, list.getChildCount());
        assertEquals("Data Mining", text(list.getChildAt(0), R.id.book_title));
    }
}
