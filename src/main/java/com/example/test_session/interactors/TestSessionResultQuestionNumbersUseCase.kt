/*
 * Builds the numbered question items for a session result screen from a stored session. It makes
 * one item per question, in stored order, carrying the bookmark flag, the chosen answer ids and a
 * background resource picked from the answered and correct flags.
 */
package com.example.test_session.interactors

import com.example.test_session.data.TestSessionsRepository
import com.example.test_session.features.resultSession.questionNumbers.adapter.QuestionListItem
import com.example.test_session.features.resultSession.questionNumbers.adapter.ResponseIconFactory
import com.solbetix.sessions_storage.domain.TestingSession

class TestSessionResultQuestionNumbersUseCase(private val testSessionRepository: TestSessionsRepository) {

    suspend fun createNumbers(testSessionId: Int): List<QuestionListItem> {
        val session = testSessionRepository.getSessionWithId(testSessionId)
        // A missing session yields an empty list rather than null.
        return if (session != null)  calculateResult(session) else emptyList()
    }

    private fun calculateResult(testingSession: TestingSession): List<QuestionListItem> {
        return testingSession.questions.mapIndexed { index, question ->
            QuestionListItem().apply {
                // Numbers are one-based, so the question at index 0 is shown as "1".
                this.questionNumber = (index + 1).toString()
                this.isBookmarked = question.isBookmarked
                this.questionId = question.questionId
                this.selectedAnswerIds = question.userAnswerIds
                this.backgroundRes = ResponseIconFactory.getColorResId(question.didUserAnswer, question.isAnswerCorrect())
            }}
    }
}
