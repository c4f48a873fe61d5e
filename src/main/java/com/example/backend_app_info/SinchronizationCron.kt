/*
 * Stores the time of the last self-ads download in the default shared preferences. It also answers
 * whether more than one day has passed since then. Callers check shouldUpdateFirebaseSelfAds first
 * and call selfAdsUpdated after a download.
 */
package com.example.backend_app_info

import android.content.Context
import androidx.preference.PreferenceManager
import java.util.concurrent.TimeUnit

/**
 * Lets the self-ads catalogue be downloaded at most once a day.
 */
object SinchronizationCron {
    private const val LAST_SELF_ADS_UPDATE = "LastSelfAdsUpdate"
    private val UPDATE_INTERVAL = TimeUnit.DAYS.toMillis(1)

    fun shouldUpdateFirebaseSelfAds(context: Context): Boolean {
        // With no stored time the default is 0, so the difference is huge and the first check
        // returns true.
        val lastUpdate = PreferenceManager.getDefaultSharedPreferences(context).getLong(LAST_SELF_ADS_UPDATE, 0)
        return System.currentTimeMillis() - lastUpdate > UPDATE_INTERVAL
    }

    fun selfAdsUpdated(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(LAST_SELF_ADS_UPDATE, System.currentTimeMillis()).apply()
    }
}
