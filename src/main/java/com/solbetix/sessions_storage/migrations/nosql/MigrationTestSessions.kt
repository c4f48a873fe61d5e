/*
 * Moves old finished test sessions, and any saved in-progress test, into the shared sessions table
 * as type Test. Finished sessions that already have a row are skipped. The rest are converted by
 * the convertNewFormat extension and inserted in one call. After that, the saved active session,
 * if there is one, is rebuilt through ExistingSessionTestSessionConverter, serialized with Gson
 * and inserted on its own.
 */
package com.solbetix.sessions_storage.migrations.nosql

import com.google.gson.Gson
import com.solbetix.content.data.ContentRepository
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.SessionTypes
import com.solbetix.sessions_storage.migrations.OldDataSources
import com.solbetix.sessions_storage.testSession.TestSessionEntity
import com.solbetix.sessions_storage.utils.convertNewFormat

class MigrationTestSessions(
    private val allSessionsDao: AllSessionsDao,
    private val oldDataSources: OldDataSources,
    private val contentRepository: ContentRepository
) : MigrationSource() {


    override suspend fun migrateNewFormat() {
        val oldTestSessions = findOldSessionNotSavedAlready()
        val allSessionsEntities = oldTestSessions
            .map { it.convertNewFormat() }
            .toTypedArray()
        allSessionsDao.insertSessions(*allSessionsEntities)

        findActiveSession()?.let { allSessionsDao.insertSessions(it) }
    }

    private fun findOldSessionNotSavedAlready(): List<TestSessionEntity> {
        val newSessions = allSessionsDao.allSessions(SessionTypes.Test.name)
        return oldDataSources.allTestSessions
            .filter { newSessions.none { session -> session.createdMilliseconds == it.takingTimeMilliseconds } }
    }

    /**
     * Active session are the ones that save the progress of a test
     * */
    private suspend fun findActiveSession(): AllSessionsEntity? {
        // With no saved session this returns null, and migrateNewFormat inserts nothing further.
        val oldActiveSession = oldDataSources.savedSession ?: return null
        val questionsFile = contentRepository.proQuestionsFile()
        val testingSession = ExistingSessionTestSessionConverter(questionsFile).create(oldActiveSession)
        val text = Gson().toJson(testingSession)
        val type = SessionTypes.Test.name
        val data = testingSession.startTimeMilliseconds
        // The test's start time is the row's creation time; the subtype is empty, the fifth value
        // is zero and the flag is false.
        return AllSessionsEntity(text, type, "", data, 0L, false)
    }


}
