/*
 * Opens DetailsActivity with one contact's extras and checks the shown fields, mailing through a
 * chooser, and the call permission flow. The test delivers permission results by calling
 * onRequestPermissionsResult directly with the activity's Request_Call code. That lets it drive
 * grant, denial and cancellation without a system dialog.
 */
package com.bu.badman.contactbu;

import static com.bu.badman.contactbu.DatabaseFixture.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    /**
     * This is the permissions argument passed with each simulated result.
     */
    private static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};
    private DetailsActivity details;

    @Before
    public void showAlice() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent().putExtra("name", "Alice").putExtra("des", "Professor")
                .putExtra("email", "alice@bu.ac.bd").putExtra("phone", "101").putExtra("mobile", "01700000001");
        // The designation travels under the extra key "des".
        details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheContactAndMailsIt() {
        assertEquals("Alice", text(details.findViewById(R.id.tname)));
        assertEquals("Professor", text(details.findViewById(R.id.designation)));
        assertEquals("alice@bu.ac.bd", text(details.findViewById(R.id.temail)));
        // The mobile is shown, and the call below uses it; the "phone" extra is not checked here.
        assertEquals("01700000001", text(details.findViewById(R.id.mobile)));

        details.findViewById(R.id.gomail).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"alice@bu.ac.bd"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void grantingTheAskedPermissionPlacesTheCall() {
        details.findViewById(R.id.call).performClick();
        // The first tap only requests the permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(details).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted first, so that the call the result triggers can start.
        details.onRequestPermissionsResult(details.Request_Call, CALL_PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01700000001", call.getData().toString());
    }

    @Test
    public void denyingOrCancellingTheRequestShowsPermissionDenied() {
        // A denied result shows a toast and starts nothing.
        details.onRequestPermissionsResult(details.Request_Call, CALL_PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // Resetting makes sure the next check sees a new toast, not the one from the denial.
        ShadowToast.reset();
        // Empty arrays are what a cancelled request delivers. They must also produce the denial
        // toast without indexing into grantResults.
        details.onRequestPermissionsResult(details.Request_Call, new String[0], new int[0]);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // Neither result started an activity.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }
}
