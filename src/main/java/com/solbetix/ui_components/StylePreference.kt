/*
 * The dark-theme choice is stored under "IsDarkActive" in the default SharedPreferences and
 * applied as AppCompat's default night mode. Setting or toggling saves and applies at once, while
 * applyStyleNightMode reapplies the stored value.
 */
package com.solbetix.ui_components

import android.content.Context
import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager

class StylePreference(
        context: Context) {
    private val preferences: SharedPreferences = PreferenceManager
            .getDefaultSharedPreferences(context)
    var isDarkTheme: Boolean
        get() = preferences.getBoolean(
                "IsDarkActive", false)
        set(value) {
            preferences.edit().putBoolean("IsDarkActive", value).apply()
            // apply() updates the in-memory preferences at once, so reading the getter here
            // already returns the new value.
            applyNewFlag(isDarkTheme)
        }


    fun toggleStyle() {
        // For example, false becomes true, which stores true and selects MODE_NIGHT_YES.
        isDarkTheme = !isDarkTheme
    }

    fun applyStyleNightMode() {
        applyNewFlag(isDarkTheme)
    }

    private fun applyNewFlag(isDarkMode: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
                if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }
}
