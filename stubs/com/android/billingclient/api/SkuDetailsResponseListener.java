/*
 * Stand-in for Play Billing's SkuDetailsResponseListener (billing 2/3 is not served; see BillingClient).
 * Java like the library's, so callers may override it with nullable or non-null parameters.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
