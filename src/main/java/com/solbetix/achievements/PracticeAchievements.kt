/*
 * Practice-answer hooks taking the question id and answer time.
 */
package com.solbetix.achievements

interface PracticeAchievements {
    fun answeredCorrect(questionId: Int, timeMillis: Long)
    fun answeredWrong(questionId: Int, timeMillis: Long)
}
