/*
 * Holds a session's questions, the index where the user stopped and its start time, plus a mutable
 * id starting at -1 and a completion flag.
 */
package com.solbetix.sessions_storage.domain

import com.solbetix.content.domain.Question

open class BaseSession(
        var questions: List<SessionQuestion>,
        var stoppedQuestionIndex:  Int,
        val startTimeMilliseconds: Long) {

    @kotlin.Deprecated("Use the repository, and the repository should return the correct version")
    fun updateContentQuestions(allQuestions: List<Question>) {
        for (question in questions ?: emptyList()) {
            // A question missing from allQuestions gets a bare Question built from its id, so
            // every entry ends up with a question set.
            val contentQuestion = allQuestions.firstOrNull { it.id == question.questionId } ?: Question(question.questionId)
            question.question = contentQuestion
        }
    }
    var id: Int = -1
    var isCompleted: Boolean = false
}
