/*
 * Shows a one-time popup for an achievement tied to a number. notifyAchievement asks the subclass
 * for an id, checks the preferences-backed store, and only for ids not yet opened runs
 * showNotification to record the id and display it.
 */
package com.solbetix.achievements.handlers.notifiers

import android.content.Context
import com.solbetix.achievements.Achievement
import com.solbetix.achievements.AchievementsBundleReader
import com.solbetix.achievements.AchievementsDatabaseLayer
import com.solbetix.achievements.AchievementsPreferencesImpl

abstract class AchievementNotifier(private val context: Context, private val mNumber: Int) {
  private val mDatabase: AchievementsDatabaseLayer = AchievementsPreferencesImpl(context)

  fun notifyAchievement() {
    try {
      val id = getId(mNumber)
      if (!isOpenedAlready(id)) {
        showNotification(id)
      }
    } catch (e: NoIdAchievementFoundException) {
      // no achievement for this number, nothing to notify about
    }

  }

  /**
   * Subclasses throw NoIdAchievementFoundException when the number has no achievement;
   * notifyAchievement swallows it, so nothing is shown.
   */
  @Throws(NoIdAchievementFoundException::class)
  protected abstract fun getId(number: Int): String

  private fun showNotification(id: String) {
    // The id is marked opened before the bundle lookup, so an id with no bundle entry is still
    // recorded and never tried again.
    mDatabase.achievementOpened(id)
    val bundleReader = AchievementsBundleReader(context)
    val achievement = bundleReader.achievementWithId(id)
    if (achievement != null) {
      AchievementView(context).show(achievement)
    }
  }

  private fun isOpenedAlready(id: String): Boolean {
    return mDatabase.isOpenedAchievement(id)
  }
}
