package com.solbetix.achievements

import android.content.Context

/**
 * Counts practice answers toward the answer achievements; each answer runs the handlers on an
 * AchievementsObserver thread.
 */
class PracticeAchievementsImpl(private val context: Context) : PracticeAchievements {

    override fun answeredCorrect(questionId: Int, timeMillis: Long) {
        AchievementsObserver(context, AchievementOperation.CorrectAnswer).start()
    }

    override fun answeredWrong(questionId: Int, timeMillis: Long) {
        AchievementsObserver(context, AchievementOperation.WrongAnswer).start()
    }
}
