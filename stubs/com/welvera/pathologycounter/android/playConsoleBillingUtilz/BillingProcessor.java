/*
 * STAND-IN for Google Play billing, which cannot be had here (no Play Store, no billing service).
 * Nothing can be bought: isPurchased answers false and purchase() reports a billing error. Only
 * test code, in this package under src/test, can mark a product as bought.
 */
package com.welvera.pathologycounter.android.playConsoleBillingUtilz;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {

    /** Google Play's BILLING_UNAVAILABLE response code. */
    private static final int BILLING_UNAVAILABLE = 3;

    /** Bought product ids: always empty in the app; test code alone adds to it. */
    static final Set<String> purchasedProducts = new HashSet<>();

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public void initialize() {
        handler.onBillingInitialized();
    }

    public boolean isPurchased(String productId) {
        return purchasedProducts.contains(productId);
    }

    public void purchase(Activity activity, String productId) {
        Log.i("BillingProcessor", "stand-in: no Play Store here, " + productId + " stays unpaid");
        handler.onBillingError(BILLING_UNAVAILABLE, new IllegalStateException("Google Play billing is not available"));
    }

    public void release() {
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
