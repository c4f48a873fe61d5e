/*
 * Serialises practice and test sessions to JSON with Gson and stores each one as a row through
 * AllSessionsDao. Both public methods go through save, which looks up an existing row by the
 * session's start time. If one is found, the new entity reuses that row's id and creation time, so
 * saving the same session again targets the same row. Practice rows carry a subtype label and
 * version 2; test rows get an empty subtype and version 1.
 */
package com.solbetix.sessions_storage

import com.google.gson.Gson
import com.solbetix.core.SectionSelection
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.BaseSession
import com.solbetix.sessions_storage.domain.PracticeSession
import com.solbetix.sessions_storage.domain.SessionTypes
import com.solbetix.sessions_storage.domain.TestingSession
import java.util.Calendar

class AllSessionsSaveProcess constructor(private val dao: AllSessionsDao) {

    fun savePractice(practiceSession: PracticeSession): Long {
        // Chapter and Exam sessions are labelled by their section name; any other section type
        // falls back to its enum constant's name.
        val sessionName = when(practiceSession.sectionType) {
            SectionSelection.SectionType.Chapter -> practiceSession.sectionName
            SectionSelection.SectionType.Exam -> practiceSession.sectionName
            else -> practiceSession.sectionType.name
        }
        val sessionJson = Gson().toJson(practiceSession)
        return save(practiceSession, sessionJson, SessionTypes.Practice, sessionName, 2)
    }

    fun saveTestSession(testSession: TestingSession): Long {
        val sessionJson = Gson().toJson(testSession)
        return save(testSession, sessionJson, SessionTypes.Test)
    }

    private fun save(
        session: BaseSession,
        sessionJson: String,
        type: SessionTypes,
        subType: String = "",
        version: Int = 1
    ): Long {
        val existingSession = dao.findExistingSession(session.startTimeMilliseconds)

        val entity = AllSessionsEntity(
            contentJson = sessionJson,
            type = type.name,
            subType = subType,
            createdMilliseconds = existingSession?.createdMilliseconds ?: session.startTimeMilliseconds,
            lastUpdatedMilliseconds = Calendar.getInstance().timeInMillis,
            isCompleted = session.isCompleted,
            version = version,
            id = existingSession?.id ?: 0
        )

        // The DAO returns a list for the single inserted entity, and its first element is the
        // result.
        return dao.insertSessions(entity).first()
    }
}
