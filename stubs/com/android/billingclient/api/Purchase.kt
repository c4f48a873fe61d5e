/*
 * Stand-in for Play Billing 2/3's Purchase (billing 2/3 is not served; see BillingClient).
 */
package com.android.billingclient.api

class Purchase internal constructor(
    val sku: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val isAcknowledged: Boolean
) {

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult internal constructor(val responseCode: Int)
}
