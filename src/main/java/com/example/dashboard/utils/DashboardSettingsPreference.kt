/*
 * Persists the migration flag in default shared preferences; an unset key reads as false.
 */
package com.example.dashboard.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class DashboardSettingsPreference(private val context: Context): DashboardSettings {
  private val key: String = "DidMigrateNewUserProgress"
  private val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

  override var didMigrateToNewUserProgress: Boolean
    get() = preference.getBoolean(key, false)
    set(value)  {
      // apply writes to disk in the background; reads see the new value at once.
      preference.edit().putBoolean(key, value).apply()
    }
}
