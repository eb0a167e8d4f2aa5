/*
 * Checks that the launcher screen titles itself ContactBU and lists the faculties sorted by key
 * rather than by write order. The screen is started from the manifest's launch intent inside the
 * Data application.
 */
package com.bu.badman.contactbu;

import static com.bu.badman.contactbu.DatabaseFixture.node;
import static com.bu.badman.contactbu.DatabaseFixture.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheFacultiesInKeyOrder() throws Exception {
        DatabaseReference faculty = DatabaseFixture.emptyDatabase().child("faculty");
        // Key 2 is written before key 1, so a list in insertion order would put Arts first;
        // numeric keys sort by number, which gives Science first.
        faculty.child("2").setValue(node("name", "Faculty of Arts", "d_id", "arts"));
        faculty.child("1").setValue(node("name", "Faculty of Science", "d_id", "science"));

        Context context = RuntimeEnvironment.getApplication();
        // Fails if the manifest names no application class or names a different one.
        assertEquals(Data.class, context.getClass());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals("ContactBU", ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.myRecycleView);
        assertEquals(2, list.getChildCount());
        assertEquals("Faculty of Science", text(list.getChildAt(0), R.id.dept_name));
        assertEquals("Faculty of Arts", text(list.getChildAt(1), R.id.dept_name));
    }
}
