package com.solbetix.upgrade_pro

/**
 * The purchase of the pro upgrade: the billing connection, its price and the purchase flow, with
 * the outcome reported to eventsListener.
 */
interface IUpgradeProManager {
    var eventsListener: Events?

    fun connect()
    fun disconnect()
    fun purchaseUpgrade()
    fun askUpgradePrice()

    interface Events {
        fun onErrorRetrievingUpgradePrice()
        fun onPriceAvailable(price: String)
        fun onErrorConnectingNotLoggedInGooglePlay()
        fun onGenericError()
        fun unlockProFeatures()
        fun onPurchasePending()
    }
}
