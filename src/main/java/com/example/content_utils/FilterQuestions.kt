/*
 * Returns the question ids not in the answered list. List minus drops every matching occurrence
 * and keeps the remaining order.
 */
package com.example.content_utils

import com.solbetix.content.domain.Question

class FilterQuestions(
    private val allQuestions : List<Question>
) {

    fun notAnsweredIds(allAnsweredQuestionIds: List<Int>): List<Int> {
        val allIds = allQuestions.map { it.id }
        return allIds - allAnsweredQuestionIds
    }

}
