/*
 * Extension checks that each compare a BillingResult's response code with one BillingClient
 * constant, turning Play Billing outcomes such as success, user cancel or already owned into
 * booleans.
 */
package com.solbetix.upgrade_pro.utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

fun BillingResult.isOk(): Boolean {
	return this.responseCode == BillingClient.BillingResponseCode.OK
}

val BillingResult.didUserCanceled: Boolean
	get() = this.responseCode == BillingClient.BillingResponseCode.USER_CANCELED

fun BillingResult.isAlreadyBought(): Boolean {
	return this.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
}

fun BillingResult.isNotLoggedIn(): Boolean {
	// Billing unavailable is the only response code this check treats as not logged in.
	return this.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
}

fun BillingResult.isNotBought(): Boolean {
	return this.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED
}
