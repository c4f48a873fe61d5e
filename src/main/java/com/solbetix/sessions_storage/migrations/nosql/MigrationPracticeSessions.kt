/*
 * Copies every old practice session into the shared sessions table. Each old entity is rebuilt as
 * a PracticeSessionV1 against the pro questions file and serialized with Gson. It is then wrapped
 * in an AllSessionsEntity tagged Practice, with the section type name as its subtype. All rows
 * reach the DAO in a single insertSessions call.
 */
package com.solbetix.sessions_storage.migrations.nosql

import com.google.gson.Gson
import com.solbetix.content.data.ContentRepository
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.PracticeSessionV1
import com.solbetix.sessions_storage.domain.SessionTypes
import com.solbetix.sessions_storage.migrations.OldDataSources

class MigrationPracticeSessions(
    private val allSessionsDao: AllSessionsDao,
    private val oldDataSources: OldDataSources,
    private val contentRepository: ContentRepository,
) : MigrationSource() {

    /**
     * The Gson instance is built on first use and reused for every session in the batch.
     */
    private val gson: Gson by lazy { Gson() }

    override suspend fun migrateNewFormat() {
        val oldPracticeEntities = oldDataSources.allPracticeSessions
        val questionRepository = contentRepository.proQuestionsFile()

        // One converter serves all entities, because it keeps no state between create calls.
        val converter = PracticeEntityToPracticeSessionConverter(questionRepository)

        val practiceSessionsConverted = oldPracticeEntities.map { oldPracticeEntity ->
            converter.create(oldPracticeEntity)
        }

        val allSessionsEntities = practiceSessionsConverted.map { convertNewFormat(it) }
        // With no old sessions the array is empty and insertSessions is called with no arguments.
        allSessionsDao.insertSessions(*allSessionsEntities.toTypedArray())
    }


    private fun convertNewFormat(practiceSession: PracticeSessionV1): AllSessionsEntity {
        val text = gson.toJson(practiceSession)
        val type = SessionTypes.Practice.name
        val subType = practiceSession.sectionType.name
        // The session's start time becomes the row's creation time; the fifth value is fixed at
        // zero.
        val creationTime = practiceSession.startTimeMilliseconds
        val completed = practiceSession.isCompleted
        return AllSessionsEntity(
            text,
            type,
            subType,
            creationTime,
            0L,
            completed
        )
    }
}
