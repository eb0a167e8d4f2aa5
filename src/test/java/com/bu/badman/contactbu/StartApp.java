/*
 * Resolves the launcher activity by reflection from the manifest's launch intent, then builds and
 * shows it. It then walks the view tree depth first, printing every visible non-empty text and
 * each toolbar menu title.
 */
package com.bu.badman.contactbu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a device would (the Data application, then the launcher
 * activity of the manifest) and prints what its screen shows. Run by the README's start command;
 * not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Returning here skips the whole subtree, so children of a hidden or gone view are not
        // printed even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // Titles come from the Menu, so items the toolbar shows without a TextView, such as
        // overflow entries, are still listed.
        if (view instanceof Toolbar) {
            Menu menu = ((Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println(indent + "menu: " + menu.getItem(i).getTitle());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed on unchanged, so the output is a flat list that does not
                // show depth.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
