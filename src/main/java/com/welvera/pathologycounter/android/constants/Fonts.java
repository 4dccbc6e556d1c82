package com.welvera.pathologycounter.android.constants;

/**
 * Defines a set of font assets used within the app
 */

public interface Fonts {
    /**
     * Asset file names; each must match a bundled font file exactly.
     */
    public static final String MEDIUM = "Rubik-Medium.ttf";
    public static final String REGULAR = "Rubik-Regular.ttf";
}
