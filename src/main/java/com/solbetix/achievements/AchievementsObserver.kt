/*
 * On its own thread, asks the handler factory for the notifiers for the given operation and calls
 * notifyAchievement on each in turn.
 */
package com.solbetix.achievements

import android.content.Context
import com.solbetix.achievements.handlers.AchievementHandlerFactory

class AchievementsObserver(private val mContext: Context,
                           private val mOperation: AchievementOperation) : Thread() {
    override fun run() {
        val notifiers = AchievementHandlerFactory.create(mOperation).getNotifiers(mContext)
        for (notifier in notifiers) {
            notifier.notifyAchievement()
        }
    }
}
