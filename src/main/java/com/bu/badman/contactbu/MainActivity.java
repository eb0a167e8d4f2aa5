package com.bu.badman.contactbu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The launcher and the home of the other screens: shows the faculty list for contacts or for the
 * library, or the join form, opens the bus schedule and switches night mode.
 */
public class MainActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    SharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPreference = new SharedPreference(this);

        // The theme must be set before super.onCreate so the views inflate with it.
        if (sharedPreference.loadNightModeState()) {
            setTheme(R.style.VarsityTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mToolbar = findViewById(R.id.main_toolbar);
        mToolbar.setTitle(R.string.app_name);
        setSupportActionBar(mToolbar);

        // Only on a first start. After recreate(), the fragment manager restores the fragment that
        // was shown, and adding one here would replace it with the contact list.
        if (savedInstanceState == null) {
            showFragment(new FacultyFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The checkbox follows the stored state, so it matches the theme that onCreate applied.
        menu.findItem(R.id.night_mode).setChecked(sharedPreference.loadNightModeState());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_contacts:
                showFragment(new FacultyFragment());
                return true;
            case R.id.main_library:
                // FacultyFragment passes key "1" on, so a department opens its library.
                Bundle bundle = new Bundle();
                bundle.putString("key", "1");
                Fragment library = new FacultyFragment();
                library.setArguments(bundle);
                showFragment(library);
                return true;
            case R.id.main_bus:
                startActivity(new Intent(MainActivity.this, BusActivity.class));
                return true;
            case R.id.main_join:
                showFragment(new JoinFragment());
                return true;
            case R.id.night_mode:
                // The flag is flipped and then recreate() runs onCreate again, because a theme
                // takes effect only before the views are inflated.
                sharedPreference.setNightModeState(!sharedPreference.loadNightModeState());
                recreate();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        // replace keeps one screen in main_container. Nothing goes on the back stack, so Back
        // leaves the activity instead of stepping through screens.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
