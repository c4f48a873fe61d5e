/*
 * Defines how practice sessions are saved, created, reloaded by id and summarized for the start
 * screen; every call is a suspend function, so it must run from a coroutine.
 */
package com.example.practice.data.session

import com.example.practice.domain.PracticeStartInfo
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.sessions_storage.domain.PracticeSession

interface PracticeSessionRepository {
    suspend fun saveSession(session: PracticeSession): Long
    /**
     * The return type is nullable, but the database implementation always returns a session.
     */
    suspend fun newSession(settings: PracticeSessionStartSettings): PracticeSession?
    suspend fun loadTestSessionWithId(sessionId: Int): PracticeSession?
    suspend fun startInfo(): PracticeStartInfo
}
