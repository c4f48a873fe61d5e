/*
 * Builds a TestSessionManager for a practice session, either around a session the repository newly
 * creates or around a stored one found by id. It keeps that manager so saveSession can later write
 * the session back. createSessionManager must run before saveSession; until then, or after a
 * failed resume, saveSession returns -1.
 */
package com.example.practice.interactors

import com.example.content_utils.TestSessionManager
import com.example.practice.data.session.PracticeSessionRepository
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.sessions_storage.domain.PracticeSession

import javax.inject.Inject

class PracticeSessionLoadingUseCase @Inject constructor(
    private val repository: PracticeSessionRepository
) {
    private var sessionManager: TestSessionManager? = null

    suspend fun createSessionManager(sessionStartSettings: PracticeSessionStartSettings): TestSessionManager? {
        // When shouldResume is false a new session is created, otherwise the session with
        // sessionId is loaded. The result always replaces the held manager, even with null when
        // the resume finds nothing.
        sessionManager = if (!sessionStartSettings.shouldResume) {
            newSession(sessionStartSettings)
        } else {
            resumeSession(sessionStartSettings)
        }
        return sessionManager
    }

    private suspend fun newSession(sessionStartSettings: PracticeSessionStartSettings): TestSessionManager {
        val practiceSession = repository.newSession(sessionStartSettings)
        return TestSessionManager()
            .apply {
                session = practiceSession
            }
    }

    private suspend fun resumeSession(sessionStartSettings: PracticeSessionStartSettings): TestSessionManager? {
        val idToSave = sessionStartSettings.sessionId
        // When no session has that id, no manager is built and null goes back to the caller.
        val sessionToResume = repository.loadTestSessionWithId(idToSave)
            ?: return null
        return TestSessionManager()
            .apply {
                session = sessionToResume
            }
    }

    suspend fun saveSession(): Long {
        // The session must be a PracticeSession. With no manager, a null session or another
        // session type, nothing is saved and -1 is returned; otherwise the repository's Long is
        // returned.
        return (sessionManager?.session as? PracticeSession)?.let {
            repository.saveSession(it)
        } ?: -1
    }
}
