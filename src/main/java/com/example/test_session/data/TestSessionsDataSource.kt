/*
 * Declares suspending operations to read test sessions and save one, with nullable single-session
 * lookups and a Long returned by the save.
 */
package com.example.test_session.data

import com.solbetix.sessions_storage.domain.TestingSession

interface TestSessionsDataSource {
    suspend fun allSessions(): List<TestingSession>
    suspend fun allCompletedTestSessions(): List<TestingSession>
    suspend fun lastSession(): TestingSession?
    suspend fun lastSessionLight(): TestingSession?
    suspend fun getSessionWithId(id: Int): TestingSession?
    suspend fun saveSession(testSession: TestingSession): Long
}
