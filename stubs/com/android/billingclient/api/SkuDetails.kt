/*
 * Stand-in for Play Billing 2/3's SkuDetails (billing 2/3 is not served; see BillingClient).
 */
package com.android.billingclient.api

class SkuDetails internal constructor(val sku: String, val type: String, val price: String)
