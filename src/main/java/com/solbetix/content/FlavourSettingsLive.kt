package com.solbetix.content

import android.content.Context
import androidx.preference.PreferenceManager

class FlavourSettingsLive(private val context: Context) : FlavourSettings {

    private val upgradeProKey = "IS_UPGRADED_PRO"

    /**
     * A pro build flavour wins, so clearing the stored flag there still reads as pro.
     */
    override var isPro: Boolean
        get() = context.resources.getBoolean(R.bool.isFlavourPro) ||
                PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean(upgradeProKey, false)
        set(value) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean(upgradeProKey, value).apply()
        }
}
