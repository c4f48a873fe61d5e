/*
 * Tracks the user's position in a test session and writes progress back into it. Assigning session
 * copies its questions and stopped index. After that, every change to indexQuestion is mirrored
 * into session.stoppedQuestionIndex so the test can resume there. Navigating records the time
 * spent on the question being left before moving, and answers are written onto the current
 * SessionQuestion.
 */
package com.example.content_utils

import com.solbetix.content.domain.Question
import com.solbetix.core.SessionTime
import com.solbetix.sessions_storage.domain.BaseSession
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.sessions_storage.domain.TestingSession

class TestSessionManager  {

    var session : BaseSession? = null
        set(value) {
            field = value
            if (value != null) setUp(value)
        }

    var questions: List<SessionQuestion> = emptyList()
        private set
    var indexQuestion = 0
        /**
         * While session is null, only the local index changes.
         */
        private set(value) {
            field = value
            session?.stoppedQuestionIndex = value
        }

    fun setUp(testingSession: BaseSession) {
        this.questions = testingSession.questions
        indexQuestion = testingSession.stoppedQuestionIndex
    }

    fun updateTime(newTime: SessionTime) {
        // Zero or negative times are ignored, so the previously stored value stays.
        if (newTime.totalTime > 0)
            (session as? TestingSession)?.spentTimeMilliseconds = newTime.totalTime

        if (newTime.questionTime > 0)
            currentQuestion.timeSpent = newTime.questionTime
    }

    val questionsCount: Int
        get() = questions.size

    fun isCurrentQuestionFirst() : Boolean = indexQuestion < 1

    fun isCurrentQuestionLast(): Boolean = indexQuestion == questionsCount - 1

    fun moveNextQuestion(spentTime: Long) {
        // On the last question nothing is recorded and the index stays put.
        if (isCurrentQuestionLast()) return

        currentQuestion.timeSpent = spentTime

        indexQuestion ++
    }
    /**
     * Returns false, without recording time, when already on the first question.
     */
    fun movePreviousQuestion(spentTime: Long): Boolean {
        if (isCurrentQuestionFirst()) return false

        currentQuestion.timeSpent = spentTime

        indexQuestion --
        return true
    }

    /**
     * An index past the end yields a fresh placeholder, so writes to it are not kept. For example,
     * with 3 questions and index 3, the result is not in questions.
     */
    val currentQuestion: SessionQuestion
        get() = if (indexQuestion < questions.size) questions[indexQuestion] else
            SessionQuestion(Question())

    /**
     * This goes through the index setter, so the session's stopped index is reset too.
     */
    fun startWithFirstQuestion() {
        indexQuestion = 0
    }

    fun saveAnswer(selectedAnswerId: List<Int>) {
        currentQuestion.userAnswerIds = selectedAnswerId
    }

}
