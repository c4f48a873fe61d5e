/*
 * Loads a stored session by id and wraps it in a TestSessionManager placed on its first question;
 * returns null when no session has that id.
 */
package com.example.test_session.interactors

import com.example.content_utils.TestSessionManager
import com.example.test_session.data.TestSessionsRepository

class ReviewTestSessionUseCase(private val sessionRepository: TestSessionsRepository) {

    suspend fun loadSession(sessionId: Int): TestSessionManager? {
        val session = sessionRepository.getSessionWithId(sessionId) ?: return null

        return TestSessionManager().apply {
            this.session = session
            startWithFirstQuestion()
        }
    }
}
