/*
 * Follows the contact path from start to end: MainActivity's faculty list, ScienceActivity's
 * departments, ContactActivity's list, and the contact dialog with its SMS, mail, call and home
 * actions. The seed data chains each level through d_id: faculty 1 points to science, department 1
 * points to cse, and cse holds two contacts. Key 2 is written before key 1, so the list order
 * proves key ordering. Robolectric catches each started intent, and the test builds the next
 * activity from it, checking the extras each screen passes on.
 */
package com.bu.badman.contactbu;

import static com.bu.badman.contactbu.DatabaseFixture.node;
import static com.bu.badman.contactbu.DatabaseFixture.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.firebase.database.DatabaseReference;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void seed() {
        // This sets up Picasso's content provider, from which Picasso takes its context, so the
        // image loading in the rows and the dialog can run.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Clearing first matters because the database keeps its contents between tests.
        DatabaseReference root = DatabaseFixture.emptyDatabase();
        root.child("faculty/1").setValue(node("name", "Faculty of Science", "d_id", "science"));
        root.child("science/1").setValue(node("name", "Computer Science", "d_id", "cse"));
        root.child("cse/2").setValue(node("name", "Bob", "designation", "Lecturer",
                "email", "bob@bu.ac.bd", "mobile", "01700000002", "phone", "202"));
        root.child("cse/1").setValue(node("name", "Alice", "designation", "Professor",
                "email", "alice@bu.ac.bd", "mobile", "01700000001", "phone", "101"));
    }

    @Test
    public void facultyToDepartmentToContactsAndTheirDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.myRecycleView)).getChildAt(0).performClick();
        Intent toDepartments = shadowOf(main).getNextStartedActivity();
        assertEquals(ScienceActivity.class.getName(), toDepartments.getComponent().getClassName());
        assertEquals("science", toDepartments.getStringExtra("id"));
        // Without a library argument the key is "0", which sends department taps to
        // ContactActivity.
        assertEquals("0", toDepartments.getStringExtra("key"));

        ScienceActivity departments = Robolectric.buildActivity(ScienceActivity.class, toDepartments).setup().get();
        // The faculty's name arrives as the "name" extra and becomes the title.
        assertEquals("Faculty of Science", ((Toolbar) departments.findViewById(R.id.science_toolbar)).getTitle());
        RecyclerView departmentList = departments.findViewById(R.id.myRecycleView);
        assertEquals("Computer Science", text(departmentList.getChildAt(0), R.id.dept_name));
        departmentList.getChildAt(0).performClick();
        Intent toContacts = shadowOf(departments).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), toContacts.getComponent().getClassName());
        // The department's d_id is passed on, not its key "1".
        assertEquals("cse", toContacts.getStringExtra("id"));

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, toContacts).setup().get();
        assertEquals("Computer Science", ((Toolbar) contacts.findViewById(R.id.contact_toolbar)).getTitle());
        RecyclerView list = contacts.findViewById(R.id.myRecycleView);
        // Two rows are shown, and the contact written second comes first because key 1 sorts
        // before key 2.
        assertEquals(2, list.getChildCount());
        assertEquals("Alice", text(list.getChildAt(0), R.id.teacher_name));
        assertEquals("Professor", text(list.getChildAt(0), R.id.teacher_designation));
        assertEquals("alice@bu.ac.bd", text(list.getChildAt(0), R.id.email));
        assertEquals("01700000001", text(list.getChildAt(0), R.id.mobile));
        // R.id.ex shows the stored phone field.
        assertEquals("101", text(list.getChildAt(0), R.id.ex));
        assertEquals("Bob", text(list.getChildAt(1), R.id.teacher_name));

        list.getChildAt(1).performClick();
        // A contact tap opens a dialog rather than another activity, so the test takes it from
        // ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bob", text(dialog.findViewById(R.id.dialog_name)));
        assertEquals("Lecturer", text(dialog.findViewById(R.id.dialog_des)));
        assertEquals("01700000002", text(dialog.findViewById(R.id.dialog_mobile)));

        dialog.findViewById(R.id.dialog_sms).performClick();
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The SMS URI is built from the tapped contact's mobile.
        assertEquals("sms:01700000002", sms.getData().toString());

        dialog.findViewById(R.id.dialog_email).performClick();
        Intent chooser = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is wrapped in a chooser, and its recipients are a one-element array.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"bob@bu.ac.bd"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        ((BottomNavigationView) contacts.findViewById(R.id.contact_navigation)).setSelectedItemId(R.id.bottom_home);
        // The home item of the bottom navigation starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(contacts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheMobileAsksForTheCallPermissionThenCalls() {
        // This builds ContactActivity straight from the extras it needs, skipping the menu path.
        Intent toContacts = new Intent().putExtra("id", "cse").putExtra("name", "Computer Science");
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, toContacts).setup().get();
        ((RecyclerView) contacts.findViewById(R.id.myRecycleView)).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.dialog_mobile).performClick();
        // Without the permission, the tap asks for CALL_PHONE instead of calling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contacts).getLastRequestedPermission().requestedPermissions[0]);
        // Only the permission screen starts; no call is placed yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(contacts).getNextStartedActivity().getAction());

        // After the grant, a second tap calls at once with the first contact's mobile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.dialog_mobile).performClick();
        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01700000001", call.getData().toString());
    }
}
