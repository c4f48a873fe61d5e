/*
 * Records a wrong answer in preference-backed storage. It returns a one-item list with an
 * IncorrectAnsweredQuestionsNotifier built from the recorded result.
 */
package com.solbetix.achievements.handlers

import android.content.Context
import com.solbetix.achievements.AchievementsDatabaseLayer
import com.solbetix.achievements.AchievementsPreferencesImpl
import com.solbetix.achievements.handlers.notifiers.AchievementNotifier
import com.solbetix.achievements.handlers.notifiers.IncorrectAnsweredQuestionsNotifier

class WrongAnswerHandler : AchievementHandler {
    override fun getNotifiers(context: Context): List<AchievementNotifier> {
        val notifiers = ArrayList<AchievementNotifier>()
        val database: AchievementsDatabaseLayer = AchievementsPreferencesImpl(context)
        // A new preferences layer is created on each call. questionAnsweredWrong runs before the
        // notifier is built, so the notifier receives its return value.
        val result = database.questionAnsweredWrong()
        notifiers.add(IncorrectAnsweredQuestionsNotifier(context, result))
        return notifiers
    }

}
