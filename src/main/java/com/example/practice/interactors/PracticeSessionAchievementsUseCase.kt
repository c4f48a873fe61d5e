/*
 * Reports the current question's outcome to the achievements tracker with a millisecond timestamp.
 * sessionManager must be assigned first; while it is null, countUserAnswer does nothing.
 */
package com.example.practice.interactors

import com.example.content_utils.TestSessionManager
import com.solbetix.achievements.PracticeAchievements
import java.util.Calendar

class PracticeSessionAchievementsUseCase (
    private val achievements: PracticeAchievements
){
    var sessionManager: TestSessionManager? = null

    fun countUserAnswer() {
        sessionManager?.let {
            val questionId = it.currentQuestion.questionId
            val now = Calendar.getInstance().timeInMillis

            // Every call is reported, so answering the same question twice is recorded twice.
            if (it.currentQuestion.isAnswerCorrect())
                achievements.answeredCorrect(questionId, now)
            else
                achievements.answeredWrong(questionId, now)
        }
    }
}
