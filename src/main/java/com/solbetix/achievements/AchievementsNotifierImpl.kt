/*
 * Handles a detected achievement once. If the database already marks it opened, nothing happens.
 * Otherwise it is marked opened, its texts are read from the raw resource, and a dialog announces
 * it.
 */
package com.solbetix.achievements

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager

class AchievementsNotifierImpl(
        private val database: AchievementsDatabaseLayer,
        private val context: Context,
        private val fragmentManager: FragmentManager)
    : AchievementNotifier {

    override fun onAchievementDetected(achievementId: String) {
        when {
            database.isOpenedAchievement(achievementId) -> {
                return
            }
            else -> {
                Log.d(TAG, "Achievement opened $achievementId")
                // The id is marked before the lookup, so an id absent from the resource is still
                // recorded as opened but shows no dialog.
                database.achievementOpened(achievementId)
                val reader = AchievementsBundleReader(context)
                val achievement = reader.achievementWithId(achievementId)
                achievement?.let {
                    AchievementOpenedDialog.show(fragmentManager, it)
                }
            }
        }
    }

    companion object {
        private val TAG = AchievementsNotifierImpl::class.java.simpleName
    }
}
