/*
 * Stand-in for Play Billing 2/3's BillingClient (com.android.billingclient:billing 2.x/3.x is not
 * served; 4.x lacks Purchase.getSku()). Billing is not rebuilt: the stand-in answers unpaid. It
 * connects at once, prices every in-app sku at PRICE, and its purchase flow ends USER_CANCELED, so
 * the purchases and the purchase history stay empty. Only test code (src/test) may set
 * paidForTests, after which the flow ends PURCHASED and records the purchase in this device's
 * stand-in account (the app's shared preferences "billing_stand_in"). Callbacks arrive on the main
 * thread, after the call returns, as with the library.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

class BillingClient private constructor(
    private val context: Context,
    private val listener: PurchasesUpdatedListener?
) {

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        /** Pending purchases never occur in the stand-in. */
        fun enablePendingPurchases(): Builder = this

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): BillingClient = BillingClient(context, listener)
    }

    private class Record(val sku: String, val token: String, val time: Long, val consumed: Boolean)

    private val mainThread = Handler(Looper.getMainLooper())

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        mainThread.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = params.skusList.map { SkuDetails(it, params.skuType, PRICE) }
        mainThread.post { listener.onSkuDetailsResponse(result(), details.toMutableList()) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val sku = params.skuDetails.sku
        val outcome: Pair<BillingResult, MutableList<Purchase>?> = when {
            !paidForTests -> BillingResult(BillingResponseCode.USER_CANCELED) to null
            records().any { it.sku == sku && !it.consumed } ->
                BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED) to null
            else -> {
                val record = Record(sku, UUID.randomUUID().toString(), System.currentTimeMillis(), false)
                save(records() + record)
                BillingResult(BillingResponseCode.OK) to mutableListOf(record.toPurchase())
            }
        }
        mainThread.post { listener?.onPurchasesUpdated(outcome.first, outcome.second) }
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val records = records()
        val found = records.any { it.token == params.purchaseToken && !it.consumed }
        save(records.map { if (it.token == params.purchaseToken) Record(it.sku, it.token, it.time, true) else it })
        val code = if (found) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        mainThread.post { listener.onConsumeResponse(BillingResult(code), params.purchaseToken) }
    }

    /** Every purchase ever made, consumed ones included. */
    fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        val history = if (skuType == SkuType.INAPP) records() else emptyList()
        val list = history.map { PurchaseHistoryRecord(it.sku, it.token, it.time) }.toMutableList()
        mainThread.post { listener.onPurchaseHistoryResponse(result(), list) }
    }

    private fun result() = BillingResult(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    private fun Record.toPurchase() = Purchase(sku, token, time, Purchase.PurchaseState.PURCHASED, consumed)

    private val preferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private fun records(): List<Record> =
        preferences.getString(KEY_PURCHASES, null)
            ?.let { gson.fromJson<List<Record>>(it, object : TypeToken<List<Record>>() {}.type) }
            ?: emptyList()

    private fun save(records: List<Record>) {
        preferences.edit().putString(KEY_PURCHASES, gson.toJson(records)).apply()
    }

    companion object {
        /** The price the stand-in store quotes for any in-app sku. */
        const val PRICE = "$4.99"
        private const val PREFERENCES_NAME = "billing_stand_in"
        private const val KEY_PURCHASES = "purchases"
        private val gson = Gson()

        /**
         * Set only by code under src/test: makes the purchase flow end PURCHASED. Main code never
         * sets it, so the app always meets an unpaid answer.
         */
        @JvmField
        var paidForTests = false

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context.applicationContext)
    }
}
