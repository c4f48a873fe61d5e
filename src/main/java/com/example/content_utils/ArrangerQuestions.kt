/*
 * Orders questions for a session. Unanswered ones come first, then the rest, then wrongly
 * answered, then correctly answered, and each group can be shuffled. Unanswered means an id that
 * is in neither list, as worked out by FilterQuestions.
 */
package com.example.content_utils

import com.solbetix.content.domain.Question

class ArrangerQuestions (
    private val correctIds : List<Int>,
    private val wrongIds : List<Int>
) {

    fun arrange (questionsToArrange: List<Question>, shouldShuffle: Boolean = true): List<Question> {

        val questionsFilter = FilterQuestions(questionsToArrange)
        val notAnsweredIds = questionsFilter
            .notAnsweredIds(correctIds + wrongIds )

        val unansweredQuestions = mutableListOf<Question>()
        val wrongIdsQuestions = mutableListOf<Question>()
        val correctIdsQuestions = mutableListOf<Question>()
        val irrelevantIdsQuestions = mutableListOf<Question>()

        // The order of the when branches decides ties, so an id in both wrongIds and correctIds
        // counts as wrong. For example, with ids 1,2,3, correct [1] and wrong [2], the unshuffled
        // result is 3,2,1.
        questionsToArrange.forEach { question ->
            when (question.id) {
                in notAnsweredIds -> unansweredQuestions.add(question)
                in wrongIds -> wrongIdsQuestions.add(question)
                in correctIds -> correctIdsQuestions.add(question)
                else -> irrelevantIdsQuestions.add(question)
            }
        }

        if (shouldShuffle) {
            unansweredQuestions.shuffle()
            irrelevantIdsQuestions.shuffle()
            wrongIdsQuestions.shuffle()
            correctIdsQuestions.shuffle()
        }

        return unansweredQuestions + irrelevantIdsQuestions + wrongIdsQuestions + correctIdsQuestions
    }

}
