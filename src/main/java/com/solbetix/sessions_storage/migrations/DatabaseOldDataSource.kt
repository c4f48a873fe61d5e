/*
 * Reads legacy session records through the Room DAOs of ApplicationDatabase and hands them to the
 * migrations through the OldDataSources interface. The three DAOs are resolved once in init. Each
 * getter then delegates straight to a single DAO query, so it returns whatever the old tables hold
 * at the moment of the call.
 */
package com.solbetix.sessions_storage.migrations

import android.content.Context

import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.sessions_storage.PracticeSessionsEntityDao
import com.solbetix.sessions_storage.activeSession.ActiveSessionEntity
import com.solbetix.sessions_storage.activeSession.ActiveSessionEntityDao
import com.solbetix.sessions_storage.domain.PracticeSessionsEntity
import com.solbetix.sessions_storage.testSession.TestSessionEntity
import com.solbetix.sessions_storage.testSession.TestSessionEntityDao

class DatabaseOldDataSource(
    context: Context
) : OldDataSources {

    private val testSessionsDao: TestSessionEntityDao
    private val activeSessionsDao: ActiveSessionEntityDao
    private val practiceEntityDao: PracticeSessionsEntityDao

    /**
     * All DAOs are taken from the database once here, so the getters below do no further database
     * lookup.
     */
    init {
        val applicationDatabase = ApplicationDatabase.getInstance(context)
        testSessionsDao = applicationDatabase.testSessionEntityDao()
        activeSessionsDao = applicationDatabase.activeSessionEntityDao()
        practiceEntityDao = applicationDatabase.practiceSessionsEntityDao()
    }

    override fun getAllTestSessions(): List<TestSessionEntity> {
        return testSessionsDao.allSessions()
    }

    /**
     * The return type is nullable, so callers must handle the case where no saved active session
     * exists.
     */
    override fun getSavedSession(): ActiveSessionEntity? {
        return activeSessionsDao.savedSession()
    }

    override fun getAllPracticeSessions(): List<PracticeSessionsEntity> {
        return practiceEntityDao.allSessions()
    }

}
