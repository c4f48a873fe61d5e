/*
 * Loads a stored testing session by id and turns it into a percentage result. The minimum passing
 * percentage is fixed at construction, and ResultPercentsCalculator does the arithmetic.
 */
package com.example.test_session.interactors

import com.example.test_session.data.TestSessionsRepository
import com.example.test_session.features.resultSession.percents.ResultPercentsCalculator
import com.example.test_session.features.resultSession.percents.ResultTestSession
import com.solbetix.sessions_storage.domain.TestingSession

class TestSessionResultPercentsUseCase(private val testSessionRepository: TestSessionsRepository,
                                       private val minimumPassingPercents:Int) {

    /**
     * Returns null when the repository has no session with this id, so callers must handle a
     * missing result.
     */
    suspend fun calculate(sessionId: Int): ResultTestSession? {
        val session = testSessionRepository.getSessionWithId(sessionId)
        return if (session != null)  calculatePercents(session) else null
    }

    private fun calculatePercents(testingSession: TestingSession): ResultTestSession {
        return ResultPercentsCalculator().calculate(testingSession, minimumPassingPercents)
    }
}
