/*
 * Fake data source that builds a fixed number of completed sessions from generated questions, so
 * results can be shown without stored data. allCompletedTestSessions makes countSessions sessions
 * with ids 0 to countSessions-1, all stamped with the current time, each holding a fresh list from
 * generateQuestionsSession.
 */
package com.example.dashboard.feature.allResults.mock

import com.example.test_session.data.TestSessionsDataSource
import com.solbetix.content.domain.Question
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.utils.debugMessage

import java.util.Calendar

class TestSessionsMockResultsDataSource(private val countSessions:Int) :TestSessionsDataSource{
    override suspend fun allSessions(): List<TestingSession> {
        TODO("Not yet implemented")
    }

    override suspend fun allCompletedTestSessions(): List<TestingSession> {
        // Every call draws new random percentages, so repeated loads show different results.
        return List(countSessions) {  index->
            val sessionId = index.toLong()
            val questions = generateQuestionsSession()
            TestingSession(sessionId, 0, questions, Calendar.getInstance().timeInMillis)
        }
    }

    private fun generateQuestionsSession():List<SessionQuestion>{
        // Each session has exactly 100 questions, so this number is also its percentage: with 40,
        // the first 40 entries get a second list and the last 60 get none.
        val percents = (35..100).random()
        // Each entry here passes listOf(it), the same value its question was built with; the
        // entries below leave that argument out.
        val correctPart = List(percents){
            val question  = Question(0,"",mutableListOf(),mutableListOf(it),"","",null)
            SessionQuestion(question,listOf(it))
        }
        val wrongPart =  List(100-percents){
            val question = Question(0,"",mutableListOf(),mutableListOf(it),"","",null)
            SessionQuestion(question)
        }
        debugMessage(
            this,
            "Generating percentage $percents and ${100-percents}"
        )
        return correctPart + wrongPart
    }

    override suspend fun lastSession(): TestingSession {
        TODO("Not yet implemented")
    }

    override suspend fun lastSessionLight(): TestingSession {
        TODO("Not yet implemented")
    }

    override suspend fun getSessionWithId(id: Int): TestingSession {
        TODO("Not yet implemented")
    }

    override suspend fun saveSession(testSession: TestingSession): Long {
        TODO("Not yet implemented")
    }
}
