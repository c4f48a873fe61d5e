/*
 * Remote settings contract: a purchase-check flag and a call that refreshes the values.
 */
package com.solbetix.application_settings

interface RemoteConfiguration {
    val shouldCheckPurchaseStatus: Boolean

    fun updateConfiguration()
}
