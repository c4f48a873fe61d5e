/*
 * Records the start of a flash card session in preference-backed storage and returns a one-item
 * list holding a FlashCardsSessionNotifier.
 */
package com.solbetix.achievements.handlers

import android.content.Context
import com.solbetix.achievements.AchievementsDatabaseLayer
import com.solbetix.achievements.AchievementsPreferencesImpl
import com.solbetix.achievements.handlers.notifiers.AchievementNotifier
import com.solbetix.achievements.handlers.notifiers.FlashCardsSessionNotifier

class FlashCardSessionStartedHandler : AchievementHandler {
    override fun getNotifiers(context: Context): List<AchievementNotifier> {
        val notifiers = ArrayList<AchievementNotifier>()
        val database: AchievementsDatabaseLayer = AchievementsPreferencesImpl(context)
        // Unlike the other handlers, this one does not pass on a value from the call. The notifier
        // is always given 0.
        database.flashCardSessionStarted()
        notifiers.add(FlashCardsSessionNotifier(context, 0))
        return notifiers
    }

}
