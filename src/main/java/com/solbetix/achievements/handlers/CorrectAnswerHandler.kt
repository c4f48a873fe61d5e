/*
 * Records a correct answer and returns the notifiers it triggers. A PracticeQuestionNotifier comes
 * first, but only when the stored response was fast. A CorrectAnsweredQuestionNotifier built from
 * the recording result is always added after it.
 */
package com.solbetix.achievements.handlers

import android.content.Context
import com.solbetix.achievements.AchievementsDatabaseLayer
import com.solbetix.achievements.AchievementsPreferencesImpl
import com.solbetix.achievements.handlers.notifiers.AchievementNotifier
import com.solbetix.achievements.handlers.notifiers.CorrectAnsweredQuestionNotifier
import com.solbetix.achievements.handlers.notifiers.PracticeQuestionNotifier

class CorrectAnswerHandler : AchievementHandler {
    override fun getNotifiers(context: Context): List<AchievementNotifier> {
        val notifiers = ArrayList<AchievementNotifier>()
        val database : AchievementsDatabaseLayer = AchievementsPreferencesImpl(context)

        // The speed check runs before questionAnsweredRight. As a result, a slow answer yields one
        // notifier and a fast answer yields two, with the practice notifier first.
        if(database.wasResponseFast()){
            notifiers.add(PracticeQuestionNotifier(context, -1))
        }

        val result = database.questionAnsweredRight()
        notifiers.add(CorrectAnsweredQuestionNotifier(context, result))
        return notifiers
    }

}
