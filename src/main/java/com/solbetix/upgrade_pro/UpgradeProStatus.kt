/*
 * Checks the Play Billing purchase history for the upgrade product and stores the result as the
 * pro flag in FlavourSettingsLive. check connects first if the client is not ready, and the setup
 * callback then calls check again. A purchase update also triggers a recheck. onFinishedUpdating
 * reports whether the stored flag changed.
 */
package com.solbetix.upgrade_pro

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.upgrade_pro.utils.isOk
import javax.inject.Inject

class UpgradeProStatus @Inject constructor(private val context: Context) :
    PurchasesUpdatedListener {
    private val billingClient =
        BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()

    /**
     * Called only after an OK history query, with true when the stored flag changed; by default it
     * does nothing.
     */
    var onFinishedUpdating: (Boolean) -> Unit = { }

    fun check() {
        if (billingClient.isReady) {
            checkStatusPurchase()
        } else {
            connectToService()
        }
    }

    private fun connectToService() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup ends silently, and onFinishedUpdating is not called.
                if (billingResult.isOk()) {
                    check()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        checkStatusPurchase()
    }

    private fun checkStatusPurchase() {
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
            PurchaseHistoryResponseListener { billingResult, purchaseHistoryList ->
                if (billingResult.isOk()) {
                    val isUpgraded =
                        purchaseHistoryList?.any { it.sku == "upgrade_pro_price" } ?: false
                    val flavourSettings = FlavourSettingsLive(context)
                    val stateChanged = flavourSettings.isPro != isUpgraded
                    flavourSettings.isPro = isUpgraded
                    onFinishedUpdating(stateChanged)
                }
            })
    }
}
