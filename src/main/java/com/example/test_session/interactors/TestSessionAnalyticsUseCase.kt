/*
 * Saves answers through QuestionAnswersCollectorUseCase and reports error questions instead of
 * saving them. Nothing happens until testSessionManager has been assigned from outside, so callers
 * must set it before saving.
 */
package com.example.test_session.interactors

import com.example.content_utils.TestSessionManager
import com.solbetix.reporting.LogicIssuesReporter
import com.solbetix.session_commons.domain.QuestionAnswer
import com.solbetix.session_commons.interactors.QuestionAnswersCollectorUseCase
import com.solbetix.sessions_storage.domain.SessionQuestion
import javax.inject.Inject

class TestSessionAnalyticsUseCase @Inject constructor(
    private val answersCollectorUseCase: QuestionAnswersCollectorUseCase,
    private val logicIssuesReporter: LogicIssuesReporter
) {

    /**
     * Only checked for null here, as a gate for saveAnswer; its contents are never read.
     */
    var testSessionManager: TestSessionManager? = null

    /**
     * Saves the answer of [sessionQuestion], the question that was current when Next was pressed.
     * Error questions are reported, never saved.
     */
    suspend fun saveAnswer(sessionQuestion: SessionQuestion) {
        testSessionManager ?: return

        if (sessionQuestion.isErrorQuestion()) {
            logicIssuesReporter.reportIssueWithMessage("Attempted to collect answer for empty question")
            return
        }

        // The question is converted to the collector's QuestionAnswer form before it is saved.
        val questionAnswer = QuestionAnswer.fromSessionQuestion(sessionQuestion)

        answersCollectorUseCase.saveAnswer(questionAnswer)
    }
}
