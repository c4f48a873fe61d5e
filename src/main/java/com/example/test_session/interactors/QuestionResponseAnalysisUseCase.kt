/*
 * Looks up a question by id and pairs it with the selected answer ids as a SessionQuestion, or
 * returns null when no question has that id.
 */
package com.example.test_session.interactors

import com.solbetix.content.data.ContentRepository
import com.solbetix.sessions_storage.domain.SessionQuestion

class QuestionResponseAnalysisUseCase(private val contentRepository: ContentRepository) {

    suspend fun findQuestion(questionId: Int, selectedAnswerIds: List<Int>): SessionQuestion? {
        val question = contentRepository.questionWithId(questionId) ?: return null

        return SessionQuestion(question, selectedAnswerIds)
    }
}
