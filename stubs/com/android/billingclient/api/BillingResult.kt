/*
 * Stand-in for Play Billing's BillingResult (billing 2/3 is not served; see BillingClient).
 */
package com.android.billingclient.api

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String = "")
