package com.example.dashboard.feature.sync

import android.content.Context
import androidx.preference.PreferenceManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SynchronisationInfo(private val context: Context) {

    /**
     * Stored in default SharedPreferences; 0 means no sync has been recorded.
     */
    private var savedLastSyncTime: Long
    get() =  PreferenceManager.getDefaultSharedPreferences(context).getLong("SynchronisedFirebaseProgressTime", 0)
    set(value) = PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("SynchronisedFirebaseProgressTime", value).apply()

    fun getLastSyncTime(): String {
        val lastSyncTime = savedLastSyncTime
        return if (lastSyncTime == 0L) {
            "Never"
        } else {
            // hh is a 12-hour clock with no AM/PM marker, so 14:05:09 shows as 02:05:09.
            val myDateFormat = SimpleDateFormat("dd-MM-yyyy, hh:mm:ss", Locale.getDefault())
            myDateFormat.format(lastSyncTime)
        }
    }

    fun updateTime(){
        val defaultSharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        val now = Calendar.getInstance()
        // Epoch milliseconds under the same key that savedLastSyncTime reads; apply writes
        // asynchronously.
        defaultSharedPreferencesEditor.putLong("SynchronisedFirebaseProgressTime", now.timeInMillis).apply()
    }
}
