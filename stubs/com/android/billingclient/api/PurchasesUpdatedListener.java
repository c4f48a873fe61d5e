/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (billing 2/3 is not served; see BillingClient).
 * Java like the library's, so callers may override it with nullable or non-null parameters.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
