/*
 * Decides Pro status from a build resource or from a stored upgrade flag.
 */
package com.solbetix.content

import android.content.Context
import androidx.preference.PreferenceManager

class FlavourSettingsLive(private val context: Context) : FlavourSettings {

    private val upgradeProKey = "IS_UPGRADED_PRO"

    /**
     * The build flag wins. Otherwise the stored flag decides, and it is false if never set, so
     * setPro(false) cannot turn off a Pro build.
     */
    override fun isPro(): Boolean =
        context.resources.getBoolean(R.bool.isFlavourPro) ||
                PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean(upgradeProKey, false)
    override fun setPro(value: Boolean) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean(upgradeProKey, value).apply()
        }
}
