/*
 * Stores the last upgrade-status check time as a Long in the default shared preferences, under one
 * fixed key.
 */
package com.solbetix.upgrade_pro.data

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class UpgradeStatusPreferencesDao(private val context: Context) : UpgradeStatusDao {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val key = "LastCheckedUpgradeStatus"

    override fun getLastCheckTime(): Long {
        // Gives 0 when nothing was saved yet, so the first check measures from the epoch.
        return preferences.getLong(key, 0)
    }

    override fun setLastCheckTime(value: Long) {
        preferences.edit().putLong(key,value).apply()
    }

}
