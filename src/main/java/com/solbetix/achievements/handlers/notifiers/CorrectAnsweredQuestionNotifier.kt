/*
 * Gives an id for 10, 100 and 500. Any other number, such as 50, throws
 * NoIdAchievementFoundException instead of returning an id.
 */
package com.solbetix.achievements.handlers.notifiers

import android.content.Context

class CorrectAnsweredQuestionNotifier(context: Context, number: Int) : AchievementNotifier(context, number) {
    override fun getId(number: Int): String {
        return when (number) {
            10 -> "correct_answers_10"
            100 -> "correct_answers_100"
            500 -> "correct_answers_500"
            else -> throw NoIdAchievementFoundException()
        }
    }
}
