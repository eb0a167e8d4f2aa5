package com.bu.badman.contactbu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the night-mode state that every themed screen reads before it sets its theme.
 */
public class SharedPreference {
    private SharedPreferences mySharedPref;

    public SharedPreference(Context context) {
        mySharedPref = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
    }

    public void setNightModeState(boolean state) {
        // apply() writes to disk later, but the in-memory value changes at once, so a recreate()
        // right after reads the new state.
        mySharedPref.edit().putBoolean("NightMode", state).apply();
    }

    public boolean loadNightModeState() {
        // Defaults to false, so a fresh install starts in the day theme.
        return mySharedPref.getBoolean("NightMode", false);
    }
}
