/*
 * Counts correct and wrong answers per session by question id and keeps the totals in state.
 * Assigning sessionManager seeds the id sets from the session's stored lists. countUserAnswer
 * counts each question only once and forwards that answer to the collector. appendProgress writes
 * the sets back to the PracticeSession.
 */
package com.example.practice.interactors

import com.example.content_utils.TestSessionManager
import com.example.practice.domain.PracticeSessionAnalyticsState
import com.solbetix.session_commons.domain.QuestionAnswer
import com.solbetix.session_commons.interactors.QuestionAnswersCollectorUseCase
import com.solbetix.sessions_storage.domain.PracticeSession
import javax.inject.Inject

class PracticeSessionAnalyticsUseCase @Inject constructor(
    private val answersCollector: QuestionAnswersCollectorUseCase
) {
    /**
     * If the new session is not a PracticeSession, or the value is null, the previous sets and
     * counts are kept.
     */
    var sessionManager: TestSessionManager? = null
        set(value) {
            field = value
            updateCurrentStateFromSession()
        }

    private var sessionWrongIds = hashSetOf<Int>()
    private var sessionCorrectIds = hashSetOf<Int>()

    /**
     * The counters match the set sizes: stored correct ids [3, 7] and wrong id [5] give 2 correct
     * and 1 wrong.
     */
    val state = PracticeSessionAnalyticsState(0, 0)

    suspend fun countUserAnswer() {
        sessionManager?.let {
            val questionId = it.currentQuestion.questionId
            // A question first answered wrong stays counted as wrong, and later answers to it are
            // neither counted nor saved.
            var isAnswerCountedBefore = sessionWrongIds.contains(questionId) || sessionCorrectIds.contains(questionId)
            if (isAnswerCountedBefore) return

            if (it.currentQuestion.isAnswerCorrect()) {
                sessionCorrectIds.add(questionId)
                state.correctAnswers++
            } else {
                sessionWrongIds.add(questionId)
                state.wrongAnswers++
            }

            val answer = QuestionAnswer.fromSessionQuestion(it.currentQuestion)
            answersCollector.saveAnswer(answer)
        }
    }

    fun appendProgress() {
        (sessionManager?.session as? PracticeSession)?.let {
            // toList follows hash-set order, not the order in which answers were given.
            it.correctAnswerIds = sessionCorrectIds.toList()
            it.wrongAnswerIds = sessionWrongIds.toList()
        }
    }

    private fun updateCurrentStateFromSession() {
        (sessionManager?.session as? PracticeSession)?.let {
            sessionWrongIds = it.wrongAnswerIds.toHashSet()
            sessionCorrectIds = it.correctAnswerIds.toHashSet()

            state.correctAnswers = sessionCorrectIds.size
            state.wrongAnswers = sessionWrongIds.size
        }
    }
}
