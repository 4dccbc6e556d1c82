package com.welvera.pathologycounter.android.playConsoleBillingUtilz;

/** Test code alone marks the billing stand-in's products as bought. */
public final class Purchases {

    private Purchases() {
    }

    public static void markPaid(String productId) {
        BillingProcessor.purchasedProducts.add(productId);
    }

    public static void clear() {
        BillingProcessor.purchasedProducts.clear();
    }
}
