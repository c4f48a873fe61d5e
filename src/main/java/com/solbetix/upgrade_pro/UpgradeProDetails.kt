/*
 * Builds the Play Billing query for the single in-app upgrade product. Each read of queryParams
 * creates new params that list only upgradeSku.
 */
package com.solbetix.upgrade_pro

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams

object UpgradeProDetails {
    const val upgradeSku = "upgrade_pro_price"

    val queryParams: SkuDetailsParams
        get() {
            val skuList: List<String> = listOf(
                    upgradeSku
            )

            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            return params.build()
        }
}
