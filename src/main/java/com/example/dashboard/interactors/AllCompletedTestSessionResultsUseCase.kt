/*
 * Loads every completed test session and returns them newest first, ordered by descending start
 * time.
 */
package com.example.dashboard.interactors

import com.example.test_session.data.TestSessionsRepository
import com.solbetix.sessions_storage.domain.TestingSession

class AllCompletedTestSessionResultsUseCase(private val repository: TestSessionsRepository) {

    suspend fun loadSessions(): List<TestingSession> {
        return repository.allCompletedTestSessions()
            .sortedByDescending { it.startTimeMilliseconds }
    }
}
