/*
 * Reduces timestamped answers to the newest one per question, drops answers to questions outside
 * allQuestionIds, and splits the rest by correctness. The total question count comes from
 * allQuestionIds, not from the answers.
 */
package com.solbetix.session_commons.domain

class QuestionAnswersFlatten(
    private val allQuestionIds: List<Int>,
    private val allAnswers: List<QuestionAnswer>) {

    fun flatten(): QuestionAnswerFlattenResult {
        val result = findNewestAnswerForEachQuestion(groupAnswerByQuestion()).groupBy { it.isAnswerCorrect }

        // totalQuestions includes unanswered questions, so correct plus wrong may be
        // smaller.
        return QuestionAnswerFlattenResult(
            correctAnswers = result[true] ?: listOf(),
            wrongAnswers = result[false] ?: listOf(),
            totalQuestions = allQuestionIds.size)
    }

    private fun groupAnswerByQuestion() = allAnswers
        .groupBy { it.questionId }

    private fun findNewestAnswerForEachQuestion(
        answeredQuestionsGroup: Map<Int, List<QuestionAnswer>>
    ) : List<QuestionAnswer> {
        // If question 3 has answers at times 100 and 250, only the one at 250 survives. On equal
        // times, maxByOrNull keeps the first one in the list.
        return answeredQuestionsGroup.entries
            .mapNotNull { questionAnswers -> questionAnswers.value.maxByOrNull { it.timeMilliseconds } }
            .filter { allQuestionIds.contains(it.questionId) }
    }
}
