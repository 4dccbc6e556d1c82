/*
 * Opens a SharedPreferences file by name, always in private mode through the application's static
 * context. Ints read as 0 and booleans as false when the key is absent, and every write is stored
 * with apply.
 */
package com.welvera.pathologycounter.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvera.pathologycounter.android.HaemotologyCounterApp;

/**
 * Reads and writes single values in a named private preferences file.
 */
public class SharedPrefsUtils {

    private static SharedPreferences getPrefs(String prefs) {
        return HaemotologyCounterApp.getStaticContext().getSharedPreferences(prefs, Context.MODE_PRIVATE);
    }

    public static int getInt(String prefs, String key) {
        return getPrefs(prefs).getInt(key, 0);
    }

    public static void set(String prefs, String key, int value) {
        getPrefs(prefs).edit().putInt(key, value).apply();
    }

    /**
     * Package-private, so only code in the utils package, such as AccountUtils, reads or writes
     * booleans.
     */
    static boolean getBoolean(String prefs, String key) {
        return getPrefs(prefs).getBoolean(key, false);
    }

    static void set(String prefs, String key, boolean value) {
        getPrefs(prefs).edit().putBoolean(key, value).apply();
    }
}
