package com.solbetix.upgrade_pro.data

/**
 * When the purchase status was last checked, in epoch milliseconds.
 */
interface UpgradeStatusDao {
    fun getLastCheckTime(): Long
    fun setLastCheckTime(value: Long)
}
