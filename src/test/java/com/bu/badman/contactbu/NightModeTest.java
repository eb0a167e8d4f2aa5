/*
 * Checks that the night-mode menu item toggles the theme that every later-built screen starts
 * with, and that toggling it twice restores the default. The helper builds all six screens fresh
 * after each click, so the choice must outlive the activity where it was made.
 */
package com.bu.badman.contactbu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {

    private static void assertEveryScreenStartsWith(int theme) {
        // One set of extras serves every screen that needs a department; the other two screens are
        // built without any.
        Intent department = new Intent().putExtra("id", "cse").putExtra("name", "Computer Science").putExtra("key", "0");
        Activity[] screens = {
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(ScienceActivity.class, department).setup().get(),
                Robolectric.buildActivity(ContactActivity.class, department).setup().get(),
                Robolectric.buildActivity(LibraryActivity.class, department).setup().get(),
                Robolectric.buildActivity(BookSearchActivity.class, department).setup().get(),
                Robolectric.buildActivity(BusActivity.class).setup().get(),
        };
        for (Activity screen : screens) {
            // The screen's class name is the failure message, so a mismatch names the screen.
            assertEquals(screen.getClass().getSimpleName(), theme, screen.getThemeResId());
        }
    }

    @Test
    public void theToggleSwitchesEveryScreenBetweenVarsityAndAppTheme() {
        DatabaseFixture.emptyDatabase();
        assertEveryScreenStartsWith(R.style.AppTheme);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.night_mode);
        assertEveryScreenStartsWith(R.style.VarsityTheme);

        shadowOf(main).clickMenuItem(R.id.night_mode);
        assertEveryScreenStartsWith(R.style.AppTheme);
    }
}
