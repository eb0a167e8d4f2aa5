/*
 * Drives one user path through the library screens against a seeded database. The main menu's
 * library entry lists the faculties, the first faculty opens its departments, and the first
 * department opens its books; the dialog, both search buttons and the home tab are then checked.
 * Each step reads the intent the previous screen started and builds the next activity from it, so
 * the extras passed between screens are asserted along with what each screen shows.
 */
package com.bu.badman.contactbu;

import static com.bu.badman.contactbu.DatabaseFixture.node;
import static com.bu.badman.contactbu.DatabaseFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.firebase.database.DatabaseReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Before
    public void seed() {
        // The seeded keys chain together: faculty 1 has d_id science, which names the node of its
        // departments, and department 1 there has d_id cse, which names its shelf under book.
        DatabaseReference root = DatabaseFixture.emptyDatabase();
        root.child("faculty/1").setValue(node("name", "Faculty of Science", "d_id", "science"));
        root.child("science/1").setValue(node("name", "Computer Science", "d_id", "cse"));
        DatabaseFixture.twoBooks(root.child("book/cse"));
    }

    @Test
    public void libraryEntryLeadsToTheDepartmentsBooks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.main_library);
        // Runs the work the menu click queued on the main looper before the list is read.
        shadowOf(main.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.myRecycleView)).getChildAt(0).performClick();
        Intent toDepartments = shadowOf(main).getNextStartedActivity();
        // The extra is the faculty's own key, 1 as seeded, not its d_id.
        assertEquals("1", toDepartments.getStringExtra("key"));

        ScienceActivity departments = Robolectric.buildActivity(ScienceActivity.class, toDepartments).setup().get();
        ((RecyclerView) departments.findViewById(R.id.myRecycleView)).getChildAt(0).performClick();
        Intent toLibrary = shadowOf(departments).getNextStartedActivity();
        assertEquals(LibraryActivity.class.getName(), toLibrary.getComponent().getClassName());
        assertEquals("cse", toLibrary.getStringExtra("id"));

        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, toLibrary).setup().get();
        // The title is the seeded department name, not its id.
        assertEquals("Computer Science", ((Toolbar) library.findViewById(R.id.book_toolbar)).getTitle());
        RecyclerView books = library.findViewById(R.id.library_book_recyclerview);
        assertEquals(2, books.getChildCount());
        assertEquals("Algorithms", text(books.getChildAt(0), R.id.book_title));
        assertEquals("Cormen", text(books.getChildAt(0), R.id.auther));
        assertEquals("Compilers", text(books.getChildAt(1), R.id.book_title));

        books.getChildAt(1).performClick();
        DatabaseFixture.assertCompilersDialog();

        // Both buttons must open the same search screen for the department.
        for (int button : new int[]{R.id.book_search_button, R.id.book_speak_button}) {
            library.findViewById(button).performClick();
            Intent toSearch = shadowOf(library).getNextStartedActivity();
            assertEquals(BookSearchActivity.class.getName(), toSearch.getComponent().getClassName());
            assertEquals("cse", toSearch.getStringExtra("id"));
        }

        ((BottomNavigationView) library.findViewById(R.id.book_navigation)).setSelectedItemId(R.id.bottom_home);
        // getNextStartedActivity removes the intent it returns, so this reads the start caused by
        // the home tab.
        assertEquals(MainActivity.class.getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());
    }
}
