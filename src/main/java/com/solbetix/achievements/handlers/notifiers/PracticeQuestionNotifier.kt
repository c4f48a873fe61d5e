/*
 * Maps an achievement number to an id string: only -1 maps, giving "fast_answer", and any other
 * number throws NoIdAchievementFoundException.
 */
package com.solbetix.achievements.handlers.notifiers

import android.content.Context

class PracticeQuestionNotifier(context: Context, number: Int) : AchievementNotifier(context, number) {
    override fun getId(number: Int): String {
        return when (number) {
            -1 -> "fast_answer"
            else -> throw NoIdAchievementFoundException()
        }
    }
}
