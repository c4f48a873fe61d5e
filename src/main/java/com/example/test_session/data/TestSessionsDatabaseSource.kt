/*
 * Implements the session data source over a DAO and the content repository. Each read fetches
 * session entities, converts each with toTestingSession and, by default, attaches questions from
 * the full content file. Saving is handed to AllSessionsSaveProcess.
 */
package com.example.test_session.data

import com.example.test_session.utils.toTestingSession
import com.solbetix.content.data.ContentRepository
import com.solbetix.sessions_storage.AllSessionsSaveProcess
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.SessionTypes
import com.solbetix.sessions_storage.domain.TestingSession

import javax.inject.Inject

class TestSessionsDatabaseSource @Inject constructor(
    private val dao: AllSessionsDao,
    private val content: ContentRepository
) : TestSessionsDataSource {
    /**
     * Lists only sessions stored under the Test type name, whereas allCompletedTestSessions passes
     * no type to the DAO.
     */
    override suspend fun allSessions(): List<TestingSession> = convertToTestingSession(dao.allSessions(SessionTypes.Test.name))
    override suspend fun allCompletedTestSessions(): List<TestingSession> = convertToTestingSession(dao.allCompletedTestSessions())
    /**
     * A null DAO result stays null; otherwise the one converted item is returned.
     */
    override suspend fun lastSession(): TestingSession? = dao.lastSession(SessionTypes.Test.name)?.let { convertToTestingSession(listOf(it)).first() }
    /**
     * Same as lastSession but passes false, so no questions are attached, though
     * convertToTestingSession still loads the questions file.
     */
    override suspend fun lastSessionLight(): TestingSession? = dao.lastSession(SessionTypes.Test.name)?.let {
        convertToTestingSession(listOf(it), false).first()
    }
    override suspend fun getSessionWithId(id: Int): TestingSession? = dao.findSession(id)?.let { convertToTestingSession(listOf(it)).first() }
    override suspend fun saveSession(testSession: TestingSession): Long = AllSessionsSaveProcess(dao).saveTestSession(testSession)

    private suspend fun convertToTestingSession(sessionsEntities: List<AllSessionsEntity>, shouldAttachQuestions: Boolean = true): List<TestingSession> {
        // Loaded once per call and shared by every entity in the list.
        val allQuestions = content.questionsFile().allQuestions
        return sessionsEntities.map {
            it.toTestingSession().apply {
                if (shouldAttachQuestions) updateContentQuestions(allQuestions)
            }
        }
    }


}
