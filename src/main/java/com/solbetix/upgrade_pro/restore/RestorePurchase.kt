/*
 * Restores the pro upgrade by connecting to the Play billing service, reading the in-app purchase
 * history and recording whether the product id "upgrade_pro_price" appears in it. restore()
 * queries history straight away when the client is ready; otherwise it starts a connection whose
 * successful setup calls restore() again. Each stage is reported through the optional Events
 * listener. A purchases-updated callback also starts a fresh history check. The result is written
 * with FlavourSettingsLive(context).setPro.
 */
package com.solbetix.upgrade_pro.restore

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.upgrade_pro.utils.isOk

class RestorePurchase(private val context: Context) : PurchasesUpdatedListener {

    /**
     * Optional: every call to it is a safe call, so with no listener the flow still runs and still
     * writes the pro flag.
     */
    var eventsListener: Events? = null

    /**
     * Built once per instance with this object as its purchases listener, which is how
     * onPurchasesUpdated gets called.
     */
    private val billingClient =
        BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

    /**
     * Entry point for both passes: a first call on an unready client connects, and the setup
     * callback calls this again to query history.
     */
    fun restore() {
        if (billingClient.isReady) {
            eventsListener?.clientConnected()
            checkStatusPurchaseAsync()
        } else {
            eventsListener?.connectingToClient()
            connectToService()
        }
    }


    /**
     * A failed setup is only reported and ends the run; nothing retries it.
     */
    private fun connectToService() {
        billingClient.startConnection(object : BillingClientStateListener {
            // Only reported; no reconnect is attempted here.
            override fun onBillingServiceDisconnected() {
                eventsListener?.disconnectedFromGooglePlay()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.isOk()) {
                    restore()
                } else {
                    eventsListener?.couldNotConnectGooglePlay(billingResult.responseCode)
                }
            }
        })
    }

    /**
     * Ignores the purchases passed in and re-reads the full history instead.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
        checkStatusPurchaseAsync()
    }

    /**
     * Queries INAPP history only, so subscriptions never count toward the result.
     */
    private fun checkStatusPurchaseAsync() {
        eventsListener?.checkingPurchaseHistory()
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
            object : PurchaseHistoryResponseListener {
                override fun onPurchaseHistoryResponse(
                    result: BillingResult,
                    list: MutableList<PurchaseHistoryRecord>?
                ) {

                    if (result.isOk()) {
                        eventsListener?.historyAcquired(list!!.size)
                        // Readiness is checked again inside the callback; if the client is no
                        // longer ready, purchased is false and the pro flag is cleared.
                        val purchased = if (billingClient.isReady) {
                            // Exact sku match: for example, a history of two records where one has
                            // sku "upgrade_pro_price" gives true.
                            list!!.any { it.sku == "upgrade_pro_price" }
                        } else false

                        eventsListener?.purchaseStatusFound(purchased)
                        // Written on every successful query, including false, so a restore can
                        // also turn pro off.
                        FlavourSettingsLive(context).setPro(purchased)
                    } else {
                        // On error the stored pro flag is left unchanged.
                        eventsListener?.historyCheckingError(result.responseCode)
                    }
                }
            })
    }

    interface Events {
        fun couldNotConnectGooglePlay(responseCode: Int)
        fun connectingToClient()
        fun clientConnected()
        fun checkingPurchaseHistory()
        fun historyCheckingError(responseCode: Int)
        fun historyAcquired(purchaseList: Int)
        fun purchaseStatusFound(purchased: Boolean)
        fun disconnectedFromGooglePlay()
    }
}
