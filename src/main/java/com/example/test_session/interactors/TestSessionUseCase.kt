/*
 * Creates or reloads a testing session and wraps it in a fresh TestSessionManager, and saves
 * sessions through TestSessionsRepository. A new session is built from the content file's
 * questions and all stored answers, flattened together. These are then handed to
 * NewTestingSessionCreator with the requested question count and selected exam ids. Resuming
 * instead looks up a stored session by id.
 */
package com.example.test_session.interactors

import com.example.content_utils.TestSessionManager
import com.example.test_session.data.NewTestingSessionCreator
import com.example.test_session.data.TestSessionsRepository
import com.solbetix.content.data.ContentRepository
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.QuestionAnswersFlatten
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.sessions_storage.domain.TestingSession
import javax.inject.Inject

class TestSessionUseCase @Inject constructor(private val testSessionRepository: TestSessionsRepository,
                                             private val contentRepository: ContentRepository,
                                             private val questionAnswersRepository: QuestionAnswersRepository) {

    suspend fun newSession(settings: TestSessionStartSettings): TestSessionManager {
        val content = contentRepository.questionsFile()
        val questionUids = content.allQuestions.map { it.id }
        val answers = questionAnswersRepository.getAllAnswers()
        // Answers are flattened against the ids of every question in the content file before the
        // creator picks questions.
        val flattenAnswers = QuestionAnswersFlatten(questionUids, answers).flatten()
        val session = NewTestingSessionCreator(content,flattenAnswers).create(
                settings.questionsCount, settings.examIdsSelected)
        return TestSessionManager().apply {
            this.session = session
        }
    }

    suspend fun resumeSession(settings: TestSessionStartSettings): TestSessionManager? {
        // Returns null when no stored session matches settings.sessionId, so no manager is
        // created.
        val session = testSessionRepository.getSessionWithId(settings.sessionId)
        return session?.let {
            TestSessionManager().apply {
                this.session = it
            }
        }
    }

    suspend fun saveSession(session: TestingSession) = testSessionRepository.saveSession(session)
}
