/*
 * Seeds four bus routes, opens the schedule from MainActivity's menu and checks what BusActivity
 * lists for each route. Route 1 has three departures written out of order under keys 10, 2 and 1.
 * Routes 2 to 4 hold one departure each, told apart by their place, and the test reaches them
 * through the bottom navigation.
 */
package com.bu.badman.contactbu;

import static com.bu.badman.contactbu.DatabaseFixture.node;
import static com.bu.badman.contactbu.DatabaseFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusActivityTest {

    @Test
    public void busEntryShowsRouteOneInKeyOrderAndTheNavigationSwitchesRoutes() {
        DatabaseReference bus = DatabaseFixture.emptyDatabase().child("bus");
        bus.child("route1/10").setValue(node("time", "5:00 PM", "bus", "Bus 3", "place", "Campus"));
        bus.child("route1/2").setValue(node("time", "9:00 AM", "bus", "Bus 2", "place", "Rupatali"));
        // Key 1 is written last, yet it must come first: the list follows numeric key order 1, 2,
        // 10, where plain string order would put "10" before "2".
        bus.child("route1/1").setValue(node("time", "7:30 AM", "bus", "Bus 1", "place", "Nathullabad"));
        for (int route = 2; route <= 4; route++) {
            bus.child("route" + route + "/1").setValue(node("time", "8:00 AM", "bus", "Bus 1", "place", "Stop " + route));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so the test builds
        // BusActivity from that intent itself.
        shadowOf(main).clickMenuItem(R.id.main_bus);
        Intent toBus = shadowOf(main).getNextStartedActivity();
        assertEquals(BusActivity.class.getName(), toBus.getComponent().getClassName());

        BusActivity schedule = Robolectric.buildActivity(BusActivity.class, toBus).setup().get();
        RecyclerView rows = schedule.findViewById(R.id.myRecycleView);
        // Only route 1 is shown at first, and its three rows match the key order noted above.
        assertEquals(3, rows.getChildCount());
        assertEquals("Nathullabad", text(rows.getChildAt(0), R.id.place));
        assertEquals("9:00 AM", text(rows.getChildAt(1), R.id.time));
        assertEquals("Bus 3", text(rows.getChildAt(2), R.id.bus));

        int[] items = {R.id.route2, R.id.route3, R.id.route4};
        for (int route = 2; route <= 4; route++) {
            ((BottomNavigationView) schedule.findViewById(R.id.bus_navigation)).setSelectedItemId(items[route - 2]);
            // Idling lets the newly selected route's data bind before the list is read.
            shadowOf(Looper.getMainLooper()).idle();
            rows = schedule.findViewById(R.id.myRecycleView);
            assertEquals(1, rows.getChildCount());
            assertEquals("Stop " + route, text(rows.getChildAt(0), R.id.place));
        }
    }
}
