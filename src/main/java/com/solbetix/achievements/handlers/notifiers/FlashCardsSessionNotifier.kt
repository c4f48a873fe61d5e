/*
 * Has a single id, for the number 0; any other number throws NoIdAchievementFoundException.
 */
package com.solbetix.achievements.handlers.notifiers

import android.content.Context

class FlashCardsSessionNotifier(context: Context, number: Int) : AchievementNotifier(context, number) {
    override fun getId(number: Int): String {
        return when (number) {
            0 -> "flashcards_session"
            else -> throw NoIdAchievementFoundException()
        }
    }
}
