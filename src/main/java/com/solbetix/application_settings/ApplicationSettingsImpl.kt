/*
 * Keeps the dark-mode flag and the fast-access-dialog-seen flag in the app's default
 * SharedPreferences. Both are read with a default of false, so on a fresh install dark mode is off
 * and the dialog counts as unseen.
 */
package com.solbetix.application_settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class ApplicationSettingsImpl(context: Context) : ApplicationSettings {
    private val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override val isDarkModeActive: Boolean
        get() {
            return preferenceManager.getBoolean(DARK_THEME_ACTIVE_KEY, false)
        }

    override fun didSawFastAccessDialog(): Boolean {
        return preferenceManager.getBoolean(SAW_FAST_ACCESS_DASH_BOARD, false)
    }

    override fun setDarkModeActive(value: Boolean) {
        preferenceManager.edit().putBoolean(DARK_THEME_ACTIVE_KEY, value).apply()
    }

    /**
     * This only ever sets the flag to true; nothing in this class clears it again.
     */
    override fun sawFastAccessDialog() {
        preferenceManager.edit().putBoolean(SAW_FAST_ACCESS_DASH_BOARD, true).apply()
    }

    companion object {
        private const val DARK_THEME_ACTIVE_KEY = "IsDarkActive"
        private const val SAW_FAST_ACCESS_DASH_BOARD = "SawFastAccessDashBoard"
    }
}
