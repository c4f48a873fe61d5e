/*
 * Stand-in for Play Billing's BillingClientStateListener (billing 2/3 is not served; see
 * BillingClient). Java like the library's.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
