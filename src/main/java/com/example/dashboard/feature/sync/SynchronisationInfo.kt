/*
 * Keeps the time of the last successful sync in default shared preferences and formats it for
 * display. updateTime writes the current time in milliseconds. getLastSyncTime reads it back under
 * the same key and turns it into a date string, or Never when nothing is stored.
 */
package com.example.dashboard.feature.sync

import android.content.Context
import androidx.preference.PreferenceManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SynchronisationInfo(private val context: Context) {

    private var savedLastSyncTime: Long
    get() =  PreferenceManager.getDefaultSharedPreferences(context).getLong("SynchronisedFirebaseProgressTime", 0)
    set(value) = PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("SynchronisedFirebaseProgressTime", value).apply()

    fun getLastSyncTime(): String {
        val lastSyncTime = savedLastSyncTime
        // Zero is the getter's default, so it means no sync time has been saved yet.
        return if (lastSyncTime == 0L) {
            "Never"
        } else {
            // H is the 24-hour clock with no leading zero: 14:05:09 shows as 14:05:09, 09:05:09 as 9:05:09.
            val myDateFormat = SimpleDateFormat("dd-MM-yyyy, H:mm:ss", Locale.getDefault())
            myDateFormat.format(lastSyncTime)
        }
    }

    fun updateTime(){
        val defaultSharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        val now = Calendar.getInstance()
        defaultSharedPreferencesEditor.putLong("SynchronisedFirebaseProgressTime", now.timeInMillis).apply()
    }
}
