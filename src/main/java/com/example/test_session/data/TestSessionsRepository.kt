/*
 * Wraps a TestSessionsDataSource so that session reads and writes go through one object.
 * lastSessionLight, saveSession and saveSessions run under a shared Mutex, while the other three
 * reads go straight to the data source without it.
 */
package com.example.test_session.data

import com.solbetix.sessions_storage.domain.TestingSession
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

class TestSessionsRepository @Inject constructor(private val dataSource: TestSessionsDataSource) {
    private val mutex = Mutex()

    companion object {
        private var instance: TestSessionsRepository? = null

        @Synchronized
        fun getInstance(dataSource: TestSessionsDataSource): TestSessionsRepository {
            // Only the first call's data source is kept; later calls return that same instance and
            // ignore their argument.
            instance = instance ?: TestSessionsRepository(dataSource)
            return instance!!
        }
    }

    suspend fun allSessions() = dataSource.allSessions()

    suspend fun allCompletedTestSessions() = dataSource.allCompletedTestSessions()

    suspend fun getSessionWithId(id: Int) = dataSource.getSessionWithId(id)

    suspend fun lastSessionLight(): TestingSession? {
        mutex.withLock {
            return dataSource.lastSessionLight()
        }
    }

    suspend fun saveSession(testSession: TestingSession): Long {
        mutex.withLock {
            return dataSource.saveSession(testSession)
        }
    }

    suspend fun saveSessions(sessions: List<TestingSession>) {
        // The lock is held for the whole list so no other locked call can interleave. The data
        // source is called directly because Mutex is not reentrant.
        mutex.withLock {
            sessions.forEach {
                dataSource.saveSession(it)
            }
        }
    }
}
