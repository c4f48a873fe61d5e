/*
 * Stand-in for Play Billing's ConsumeResponseListener (billing 2/3 is not served; see BillingClient).
 * Java like the library's, so callers may override it with nullable or non-null parameters.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
