package com.example.test_session.features.resultSession.analysis

/**
 * Tallies correct and incorrect answers for one exam and reports the correct share as a truncated
 * percentage: for example, 2 correct and 1 incorrect give 200/3 = "66%".
 */
class ExamAnalyse(val examName: String) {
    private var correctAnswers = 0
    private var incorrectAnswers = 0

    fun getPercents() = "${correctAnswers * 100 / (incorrectAnswers + correctAnswers)}%"

    fun userRespondedCorrect(){
        correctAnswers += 1
    }
    fun userRespondedIncorrect(){
        incorrectAnswers += 1
    }
}
