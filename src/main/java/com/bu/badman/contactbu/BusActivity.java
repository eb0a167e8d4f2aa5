/*
 * Shows a bus schedule where a bottom navigation bar switches between four route fragments in one
 * container. Each time a menu item is chosen, a new fragment for that route replaces the current
 * one. The first route is placed only on a fresh start, and the theme is picked from the saved
 * night-mode setting.
 */
package com.bu.badman.contactbu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.bu.badman.contactbu.route.Route1Fragment;
import com.bu.badman.contactbu.route.Route2Fragment;
import com.bu.badman.contactbu.route.Route3Fragment;
import com.bu.badman.contactbu.route.Route4Fragment;

public class BusActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    /**
     * Maps the selected menu item to a new route fragment and swaps it into the container.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                    // Only the four route ids set a fragment, so the menu is expected to hold only
                    // those items.
                    Fragment selectedFragment = null;
                    switch (menuItem.getItemId()){
                        case R.id.route1:
                            selectedFragment = new Route1Fragment();
                            break;
                        case R.id.route2:
                            selectedFragment = new Route2Fragment();
                            break;
                        case R.id.route3:
                            selectedFragment = new Route3Fragment();
                            break;
                        case R.id.route4:
                            selectedFragment = new Route4Fragment();
                            break;
                    }

                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bus_container,selectedFragment).commit();
                    // Returning true marks the tapped item as the selected one in the navigation
                    // bar.
                    return true;
                }
            };
    SharedPreference sharedPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPreference = new SharedPreference(this);

        // The theme is applied before super.onCreate, so the inflated layout uses it.
        if (sharedPreference.loadNightModeState()) {
            setTheme(R.style.VarsityTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);

        mToolbar = findViewById(R.id.bus_toolbar);
        mToolbar.setTitle("Bus Schedule");
        setSupportActionBar(mToolbar);


        BottomNavigationView bottomNav = findViewById(R.id.bus_navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);


        // On recreation the fragment manager restores the fragment that was shown before, so the
        // default is added only on a fresh start. Adding it every time would replace the route the
        // user had chosen.
        if (savedInstanceState == null){
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bus_container,new Route1Fragment()).commit();
        }
    }

}
