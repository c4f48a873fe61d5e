/*
 * Gives an id only for 10 and 100. Other numbers, such as 500, throw
 * NoIdAchievementFoundException.
 */
package com.solbetix.achievements.handlers.notifiers

import android.content.Context

class IncorrectAnsweredQuestionsNotifier(context: Context, number: Int) : AchievementNotifier(context, number) {
    override fun getId(number: Int): String {
        return when (number) {
            10 -> "wrong_answers_10"
            100 -> "wrong_answers_100"
            else -> throw NoIdAchievementFoundException()
        }
    }
}
