/*
 * Gives an id for 10, 100 and 500. Any other number, such as 11, throws
 * NoIdAchievementFoundException instead of returning an id.
 */
package com.solbetix.achievements.handlers.notifiers

import android.content.Context

class FlashCardFlippedNotifier(context: Context, number: Int) : AchievementNotifier(context, number) {
    override fun getId(number: Int): String {
        return when (number) {
            10 -> "flashcards_flipped_10"
            100 -> "flashcards_flipped_100"
            500 -> "flashcards_flipped_500"
            else -> throw NoIdAchievementFoundException()
        }
    }
}
