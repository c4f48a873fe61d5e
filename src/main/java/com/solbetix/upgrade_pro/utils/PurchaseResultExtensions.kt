/*
 * Success check for a PurchasesResult, comparing its response code with BillingClient OK.
 */
package com.solbetix.upgrade_pro.utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

fun Purchase.PurchasesResult.isOk(): Boolean {
	return this.responseCode == BillingClient.BillingResponseCode.OK
}
