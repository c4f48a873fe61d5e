package com.solbetix.user_progress.domain

/**
 * Built from the counts by their source names and read by their display names; the wrong
 * questions are the attempted ones.
 */
class UserProgressData(
    wrongQuestions: Int,
    notAnsweredQuestions: Int,
    correctAnswered: Int,
    dailyAnsweredQuestionsCount: Int
) {
    val attemptedCnt: Int = wrongQuestions
    val remainingCnt: Int = notAnsweredQuestions
    val correctAnsweredCnt: Int = correctAnswered
    val todayAnsweredCount: Int = dailyAnsweredQuestionsCount
    val totalQuestions: Int get() = remainingCnt + attemptedCnt + correctAnsweredCnt
}
