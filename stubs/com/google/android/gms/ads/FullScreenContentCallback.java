/*
 * STAND-IN for the Google Mobile Ads SDK, which cannot be had here: there is no ad server, so no
 * ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
