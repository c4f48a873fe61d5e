package com.example.test_session.features.resultSession.percents

/**
 * Share of correct answers in whole percents, rounded down; 0 for no questions.
 */
class ResultCalculator {
    var percents: Int = 0
        private set

    fun calculate(totalQuestions: Int, correctCount: Int): Int {
        percents = if (totalQuestions < 1) 0 else correctCount * 100 / totalQuestions
        return percents
    }
}
