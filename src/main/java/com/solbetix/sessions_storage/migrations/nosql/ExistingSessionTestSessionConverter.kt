/*
 * Rebuilds a saved in-progress test entity as a TestingSession. It looks up the entity's questions
 * in the QuestionsFile, pairs each question with the user's stored response, and then copies the
 * time and position fields. create runs three private steps in a fixed order, and they pass data
 * to each other through mutable fields, so each call overwrites what the previous call left
 * behind.
 */
package com.solbetix.sessions_storage.migrations.nosql

import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.sessions_storage.activeSession.ActiveSessionEntity
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.sessions_storage.domain.TestingSession

class ExistingSessionTestSessionConverter(
    private val questionsFile: QuestionsFile
) {
    /**
     * Assigned at the start of create and read by both later steps; reading it before any create
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionEntity: ActiveSessionEntity
    private var sessionQuestions: List<Question> = emptyList()
    private var convertedQuestions: List<SessionQuestion> = emptyList()

    fun create(activeSession: ActiveSessionEntity): TestingSession {
        sessionEntity = activeSession
        // This must run before conversion, which maps over the questions found here.
        findSessionQuestions()
        convertNewFormatSession()
        return createResultSession()
    }

    private fun findSessionQuestions() {
        sessionQuestions = questionsFile.questionsForIds(sessionEntity.questionIds)
    }

    private fun convertNewFormatSession() {
        convertedQuestions = sessionQuestions.map { question ->
            val response = sessionEntity.userResponses.firstOrNull { response -> response.questionId == question.id }
            val answers = response?.selectedAnswerIds ?: emptyList()
            val marked = response?.isMarked ?: false
            val questionTime = response?.questionTime ?: 0L
            SessionQuestion(question, answers, marked, questionTime)
        }
    }

    private fun createResultSession(): TestingSession {
        return TestingSession(
            spentTimeMilliseconds = sessionEntity.totalTime,
            stoppedQuestionIndex = sessionEntity.stoppedQuestionIndex,
            questions = convertedQuestions,
            startTimeMilliseconds = sessionEntity.startingTime,
        )
    }
}
