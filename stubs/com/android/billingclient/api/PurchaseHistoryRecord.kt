/*
 * Stand-in for Play Billing 2/3's PurchaseHistoryRecord (billing 2/3 is not served; see
 * BillingClient).
 */
package com.android.billingclient.api

class PurchaseHistoryRecord internal constructor(
    val sku: String,
    val purchaseToken: String,
    val purchaseTime: Long
)
