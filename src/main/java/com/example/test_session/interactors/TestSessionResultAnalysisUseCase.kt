/*
 * Builds a test analysis for a stored session. getAnalysis loads the session by id and returns
 * null if it is absent. calculateResult runs a TestAnalyst, built from the content repository's
 * questions file, over the session's questions.
 */
package com.example.test_session.interactors

import com.example.test_session.data.TestSessionsRepository
import com.example.test_session.features.resultSession.analysis.TestAnalysisResult
import com.example.test_session.features.resultSession.analysis.TestAnalyst
import com.solbetix.content.data.ContentRepository
import com.solbetix.sessions_storage.domain.TestingSession

class TestSessionResultAnalysisUseCase(
    private val testSessionRepository: TestSessionsRepository,
    private val contentRepository: ContentRepository
) {

    suspend fun getAnalysis(testSessionId: Int): TestAnalysisResult? {
        val session = testSessionRepository.getSessionWithId(testSessionId) ?: return null

        return calculateResult(session)
    }

    /**
     * Internal, so code inside the module can analyse a session object directly without loading it
     * by id.
     */
    internal suspend fun calculateResult(testingSession: TestingSession): TestAnalysisResult {
        val questionsFile = contentRepository.questionsFile()
        val analyst = TestAnalyst(questionsFile)
        val analysisResult = analyst.analyse(testingSession.questions)
        // Only the values of the analyst's result are kept, in that collection's iteration order.
        val sessionList = analysisResult.values.toList()

        return TestAnalysisResult(sessionList)
    }
}
