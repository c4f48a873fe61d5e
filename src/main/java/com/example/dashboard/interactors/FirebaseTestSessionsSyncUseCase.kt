/*
 * Merges test sessions both ways between a cloud and a local repository, so each side receives the
 * sessions only the other holds, matched by start time alone.
 */
package com.example.dashboard.interactors

import com.example.test_session.data.TestSessionsRepository
import com.solbetix.sessions_storage.domain.TestingSession

class FirebaseTestSessionsSyncUseCase(
    private val cloudTestSessionsRepository: TestSessionsRepository,
    private val localTestSessionsRepository: TestSessionsRepository
) {
    suspend fun sync() {
        val cloudSessions = cloudTestSessionsRepository.allSessions()
        val localSessions = localTestSessionsRepository.allSessions()
        val newLocalSessions = allNewSessions(cloudSessions, localSessions)
        localTestSessionsRepository.saveSessions(newLocalSessions)

        // Compares against the local list read before the local save, so sessions just copied from
        // the cloud are not sent back.
        val newCloudSessions = allNewSessions(localSessions, cloudSessions)
        cloudTestSessionsRepository.saveSessions(newCloudSessions)
    }

    private fun allNewSessions(
        sessions: List<TestingSession>,
        compare: List<TestingSession>
    ): List<TestingSession> {
        return sessions.filter { !hasSessionAlready(compare, it) }
    }

    private fun hasSessionAlready(
        sessions: List<TestingSession>,
        session: TestingSession
    ): Boolean {
        // Start time acts as the identity, so distinct sessions sharing a start time are treated
        // as one.
        return sessions.any { it.startTimeMilliseconds == session.startTimeMilliseconds }
    }
}
