/*
 * Integer codes for six differential types, which CellType compares against EXT_DIFF and
 * N_EXT_DIFF, plus preference key strings.
 */
package com.welvera.pathologycounter.android.constants;

public interface Constants {

    int BASIC_DIFF = 8000;
    int EXT_DIFF = 8001;
    int N_BASIC_DIFF = 8002;
    int N_EXT_DIFF = 8003;
    int BONE_MARROW = 8004;
    int COMP_BONE_MARROW = 8005;

    String ACCOUNT_PREFS = "account_prefs";

    String FIRST_TIME_OPEN_ACTIVITY = "first_time_open_activity";
    String FIRST_TIME_OPEN_FRAGMENT = "first_time_open_fragment";
}
