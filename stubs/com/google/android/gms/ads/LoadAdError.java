/*
 * STAND-IN for the Google Mobile Ads SDK, which cannot be had here: there is no ad server, so no
 * ad ever loads.
 */
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + "): " + message;
    }
}
