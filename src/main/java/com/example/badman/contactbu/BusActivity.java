/*
 * Shows the bus schedule as four route screens that share one fragment container and are switched
 * by a bottom navigation bar. Selecting an item builds a new fragment for that route and replaces
 * whatever the container held. On a fresh start the first route is shown; after recreation the
 * fragment manager restores the route that was on screen. The theme is chosen from the night-mode
 * preference before the layout is inflated.
 */
package com.example.badman.contactbu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.bu.badman.contactbu.SharedPreference;
import com.bu.badman.contactbu.route.Route1Fragment;
import com.bu.badman.contactbu.route.Route2Fragment;
import com.bu.badman.contactbu.route.Route3Fragment;
import com.bu.badman.contactbu.route.Route4Fragment;

public class BusActivity extends AppCompatActivity {

    SharedPreference sharedPreference;

    private Toolbar mToolbar;

    /**
     * Every selection creates a new fragment instance, so a route's screen starts over each time
     * it is chosen.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener  = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

            // Stays null only for a menu id outside the four routes, so any new menu item needs
            // its own case here.
            Fragment selectedFragment = null;

            switch (menuItem.getItemId()) {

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

            // Returning true makes the navigation bar mark the tapped item as selected.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        sharedPreference = new SharedPreference(this);

        if (sharedPreference.loadNightModeState() == true){
            setTheme(R.style.VarsityTheme);
        }else{
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);

        //toolbar
        mToolbar = findViewById(R.id.bus_toolbar);
        mToolbar.setTitle( "Bus Schedule" );
        setSupportActionBar(mToolbar);

        //bottom navigation
        BottomNavigationView bottomNavigationView = findViewById(R.id.bus_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(navListener);

        //initialize fragment
        if(savedInstanceState == null){
            // Runs only when savedInstanceState is null; on recreation the restored fragment
            // stays, while replacing it here would jump back to route 1.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bus_container, new Route1Fragment()).commit();
        }



    }
}
