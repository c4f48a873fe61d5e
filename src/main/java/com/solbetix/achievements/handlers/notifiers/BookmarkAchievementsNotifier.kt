/*
 * Gives an achievement id only for the numbers 1 and 10; any other number throws
 * NoIdAchievementFoundException.
 */
package com.solbetix.achievements.handlers.notifiers

import android.content.Context

class BookmarkAchievementsNotifier(context: Context, number: Int) : AchievementNotifier(context, number) {
    override fun getId(number: Int): String {
        return when (number) {
            1 -> "bookmark_1"
            10 -> "bookmark_10"
            else -> throw NoIdAchievementFoundException()
        }
    }
}
