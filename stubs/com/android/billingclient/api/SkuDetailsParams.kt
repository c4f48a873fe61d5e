/*
 * Stand-in for Play Billing 2/3's SkuDetailsParams (billing 2/3 is not served; see BillingClient).
 */
package com.android.billingclient.api

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {

    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        /**
         * Defaults to INAPP here; Play Billing's build() throws unless setType was called.
         */
        private var type = BillingClient.SkuType.INAPP

        fun setSkusList(skusList: List<String>): Builder {
            skus = ArrayList(skusList)
            return this
        }

        fun setType(type: String): Builder {
            this.type = type
            return this
        }

        fun build(): SkuDetailsParams = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
