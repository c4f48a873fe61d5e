/*
 * Keeps the first app-open time in default shared preferences. userOpenedTheApp writes it once,
 * and the other members read it back to measure elapsed time.
 */
package com.solbetix.ads

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

class GlobalApplicationTimesImpl(context: Context) : GlobalApplicationTimes {

  private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

  companion object {
    private const val FIRST_OPENED_APP = "FirstOpenedApp"
  }

  override fun userOpenedTheApp() {
    val lastTimeUserOpenedTheApp = sharedPreferences.getLong(FIRST_OPENED_APP, 0)
    // A stored value of 0 or less counts as unset, so only the first call writes and later calls
    // keep the original time.
    if (lastTimeUserOpenedTheApp < 1) {
      val calendar = Calendar.getInstance()
      sharedPreferences.edit().putLong(FIRST_OPENED_APP, calendar.timeInMillis).apply()
    }
  }

  override val didUserSpent2DaysInApp: Boolean
    get() {
      val firstOpenedTime = firstOpenedAppTime
      val today = Calendar.getInstance()
      // The threshold is one day: a first open at 10:00 gives false until 10:00 the next day. With
      // nothing stored, the value 0 makes the difference huge, so this returns true.
      return today.timeInMillis - firstOpenedTime >= TimeUnit.DAYS.toMillis(1)
    }

  override val firstOpenedAppTime: Long
    get() = sharedPreferences.getLong(FIRST_OPENED_APP, 0)
}
