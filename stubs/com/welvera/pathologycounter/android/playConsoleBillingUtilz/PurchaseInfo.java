/*
 * STAND-IN for the purchase details of Google Play billing (see BillingProcessor): the stand-in
 * never completes a purchase, so no instance is ever made.
 */
package com.welvera.pathologycounter.android.playConsoleBillingUtilz;

public class PurchaseInfo {
}
