/*
 * Groups correct and wrong answers and derives their question ids and the count of questions still
 * untried.
 */
package com.solbetix.session_commons.domain

data class QuestionAnswerFlattenResult(
    val correctAnswers : List<QuestionAnswer>,
    val wrongAnswers : List<QuestionAnswer>,
    val totalQuestions :Int
) {
    val correctIds : List<Int> = correctAnswers.map {
        it.questionId
    }

    val wrongIds : List<Int> = wrongAnswers.map {
        it.questionId
    }

    val allTriedIds : List<Int> = correctIds + wrongIds

    /**
     * Example: 10 total, 3 correct and 2 wrong gives 5.
     */
    val remainingQuestionsCount : Int = totalQuestions - correctAnswers.size - wrongAnswers.size
}
