/*
 * Keeps two separate boolean flags, one for an activity and one for a fragment, each under its own
 * constant key in the preferences file the caller names. Every read and write goes through
 * SharedPrefsUtils.
 */
package com.welvera.pathologycounter.android.utils;

import com.welvera.pathologycounter.android.constants.Constants;

/**
 * Flags stored once a screen has been opened: false until the first opening sets them.
 */
public class AccountUtils {

    public static boolean isFirstTimeOpenActivity(String prefs) {
        return SharedPrefsUtils.getBoolean(prefs, Constants.FIRST_TIME_OPEN_ACTIVITY);
    }

    /**
     * Passing false clears the flag again, so the next read behaves as if the screen was never
     * opened.
     */
    public static void setFirstTimeOpenActivity(String prefs, boolean opened) {
        SharedPrefsUtils.set(prefs, Constants.FIRST_TIME_OPEN_ACTIVITY, opened);
    }

    public static boolean isFirstTimeOpenFragment(String prefs) {
        return SharedPrefsUtils.getBoolean(prefs, Constants.FIRST_TIME_OPEN_FRAGMENT);
    }

    public static void setFirstTimeOpenFragment(String prefs, boolean opened) {
        SharedPrefsUtils.set(prefs, Constants.FIRST_TIME_OPEN_FRAGMENT, opened);
    }
}
