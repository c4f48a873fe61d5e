/*
 * Wraps a Play Billing client around a single upgrade product. connect starts the billing
 * connection; on success it queries the product details, caches the first result and reports its
 * price to eventsListener. purchaseUpgrade launches the billing flow with those cached details, or
 * reconnects if the client is not connected. Purchase results come back through
 * onPurchasesUpdated: a purchased or already-owned item unlocks features, and an unacknowledged
 * purchase is consumed. The connection flag and cached details are shared state, so a connection
 * and a successful price query must come before a purchase can launch.
 */
package com.solbetix.upgrade_pro

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.solbetix.upgrade_pro.utils.didUserCanceled
import com.solbetix.upgrade_pro.utils.isAlreadyBought
import com.solbetix.upgrade_pro.utils.isNotLoggedIn
import com.solbetix.upgrade_pro.utils.isOk

class UpgradeProManager(private val context: FragmentActivity) : PurchasesUpdatedListener,
    ConsumeResponseListener, IUpgradeProManager {

    override var eventsListener: IUpgradeProManager.Events? = null
    /**
     * Set only by the connection callbacks; purchaseUpgrade reads it to decide whether to
     * reconnect instead of buying.
     */
    private var isClientConnected = false
    /**
     * Stays null until a details query returns a non-empty list; while it is null, purchaseUpgrade
     * reports a price error.
     */
    private var upgradeDetails: SkuDetails? = null
    private val billingClient: BillingClient =
        BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()

    override fun connect() {
        val objectListener = object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                isClientConnected = false
            }

            // Setup results other than OK or not-logged-in leave the flag unchanged and report
            // nothing to the listener.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.isOk()) {
                    isClientConnected = true
                    // The price is queried on every successful connection, so callers receive
                    // onPriceAvailable without calling askUpgradePrice themselves.
                    askUpgradePrice()
                } else if (billingResult.isNotLoggedIn()) {
                    isClientConnected = false
                    eventsListener?.onErrorConnectingNotLoggedInGooglePlay()
                }
            }
        }
        billingClient.startConnection(objectListener)
    }

    override fun disconnect() {
        return billingClient.endConnection()
    }

    override fun purchaseUpgrade() {
        if (!isClientConnected) {
            // Reconnecting does not resume the purchase; purchaseUpgrade must be called again
            // after the price arrives.
            connect()
            return
        }
        // Copied into a local val so the null check smart-casts, which the mutable property would
        // not allow.
        val detailsNotNull = upgradeDetails
        if (detailsNotNull === null) {
            eventsListener?.onErrorRetrievingUpgradePrice()
            return
        }

        val billingFlowParams =
            BillingFlowParams.newBuilder().setSkuDetails(detailsNotNull).build()
        billingClient.launchBillingFlow(context, billingFlowParams)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when {
            (billingResult.isOk() && purchases != null && purchases.isNotEmpty()) ->
                handlePurchase(purchases.first())

            // An already-owned item unlocks features the same way a new purchase does, and the
            // connection is also closed.
            billingResult.isAlreadyBought() -> {
                billingClient.endConnection()
                eventsListener?.unlockProFeatures()
            }

            billingResult.didUserCanceled -> {
                // Nothing must happen
            }

            else -> {
                eventsListener?.onGenericError()
            }
        }
    }

    override fun askUpgradePrice() {
        val responseReceived = SkuDetailsResponseListener { billingResult, skuDetailsList ->
            if (billingResult.isOk() && skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                upgradeDetails = skuDetailsList.first()
                // The empty-string fallback only satisfies the nullable read of the property,
                // which was set just above.
                eventsListener?.onPriceAvailable(upgradeDetails?.price ?: "")
            } else {
                eventsListener?.onErrorRetrievingUpgradePrice()
            }
        }
        billingClient.querySkuDetailsAsync(UpgradeProDetails.queryParams, responseReceived)
    }

    private fun handlePurchase(purchase: Purchase) {
        // A pending purchase only notifies the listener, and other purchase states are ignored.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            eventsListener?.unlockProFeatures()
            // Features are unlocked before the consume finishes, and its result goes to
            // onConsumeResponse.
            if (!purchase.isAcknowledged) {
                val consumeParams =
                    ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient.consumeAsync(consumeParams, this)
            }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            eventsListener?.onPurchasePending()
        }
    }

    /**
     * The consume result is ignored, so a failed consume does not undo the unlock.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
    }

}
