/*
 * Keeps one process-wide store for practice sessions, built on the sessions DAO, the content
 * repository and the sources for answers and bookmarks. The first getInstance call creates the
 * instance and fills its lateinit dependencies; later calls return that same instance and ignore
 * their arguments. saveSession and the last-session read in startInfo both run under one
 * ReentrantLock, while loadTestSessionWithId and newSession do not take it. newSession combines
 * every question id with the stored answers, then hands the result, a bookmarker and the settings
 * to NewPracticeCreator.
 */
package com.example.practice.data.session

import com.example.practice.data.bookmarks.IBookmarkedPracticeQuestionsDatabase
import com.example.practice.data.bookmarks.PracticeQuestionBookmarker
import com.example.practice.domain.PracticeStartInfo
import com.solbetix.application_settings.ExamInfoRepository
import com.solbetix.content.data.ContentRepository
import com.solbetix.core.SectionSelection
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.session_commons.domain.QuestionAnswersFlatten
import com.solbetix.sessions_storage.AllSessionsSaveProcess
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.domain.PracticeSession
import com.solbetix.sessions_storage.domain.PracticeSessionVersionConverter
import com.solbetix.sessions_storage.domain.SessionTypes
import com.solbetix.ui_components.ResumeButtonInfo
import com.solbetix.user_progress.data.UserProgressRepository
import com.solbetix.utils.debugMessage
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PracticeSessionDatabaseRepository private constructor() : PracticeSessionRepository {
    private lateinit var content: ContentRepository
    private lateinit var dao: AllSessionsDao
    private lateinit var examInfo: ExamInfoRepository
    private lateinit var questionAnswersRepository: QuestionAnswersRepository
    private lateinit var bookmarksDao: IBookmarkedPracticeQuestionsDatabase
    /**
     * Read on each newSession call and passed to NewPracticeCreator as its shuffle flag, so a
     * change affects only sessions created after it.
     */
    var shouldShuffleNewSessionQuestions: Boolean = true

    /**
     * Shared by saveSession and by the last-session load in startInfo, so a save and that read
     * never overlap.
     */
    private val lock = ReentrantLock()

    companion object {
        private var instance: PracticeSessionDatabaseRepository? = null

        @Synchronized
        fun getInstance(
            contentRepository: ContentRepository,
            dao: AllSessionsDao,
            examInfoRepository: ExamInfoRepository,
            progressRepository: UserProgressRepository,
            bookmarksDao: IBookmarkedPracticeQuestionsDatabase,
            questionAnswersRepository: QuestionAnswersRepository
        ): PracticeSessionDatabaseRepository {
            // The dependencies are assigned only here, when the instance is first created, and
            // every lateinit field must be set before any repository method uses it.
            return instance ?: PracticeSessionDatabaseRepository().apply {
                this.content = contentRepository
                this.dao = dao
                this.examInfo = examInfoRepository
                this.questionAnswersRepository = questionAnswersRepository
                this.bookmarksDao = bookmarksDao
            }.also { instance = it }
        }
    }

    override suspend fun saveSession(session: PracticeSession): Long {
        lock.withLock {
            debugMessage(this, "Saving session inside of the lock")
            // The Long from the save process is returned directly, and the lock is released as
            // withLock exits.
            return AllSessionsSaveProcess(dao).savePractice(session)
        }
    }

    override suspend fun startInfo(): PracticeStartInfo {
        var session: PracticeSession? = null
        var sessionResumeButtonInfo: ResumeButtonInfo? = null

        val lastSession = lock.withLock {
            debugMessage(this, "Loading last session inside of the lock")
            dao.lastSession(SessionTypes.Practice.name)
        }

        // Only an unfinished last session is offered for resume. A completed or missing one leaves
        // both session and the button info null, so the start info falls back to an empty section
        // name and NothingSelected.
        if (lastSession != null && !lastSession.isCompleted) {
            val converter =
                PracticeSessionVersionConverter(content)
            val convertedSession = converter.convert(lastSession, false)
            session = convertedSession

            // Progress is shown one-based: a session stopped at index 4 of 20 questions reads "5
            // of 20". Spent time is always reported as zero here.
            sessionResumeButtonInfo = ResumeButtonInfo(
                spentTimeMilliseconds = 0,
                createdTimeMilliseconds = lastSession.createdMilliseconds,
                currentProgress = "${convertedSession.stoppedQuestionIndex + 1} of ${convertedSession.questions.size}",
                sessionId = lastSession.id
            )
        }

        // The question count covers every question in the content file, whether or not a resumable
        // session exists.
        return PracticeStartInfo(
            jsonFileQuestionsCount = content.questionsFile().allQuestions.size,
            resumeSectionName = session?.sectionName ?: "",
            sectionType = session?.sectionType ?: SectionSelection.SectionType.NothingSelected,
            resumeButtonInfo = sessionResumeButtonInfo
        )

    }

    override suspend fun loadTestSessionWithId(sessionId: Int): PracticeSession? {
        // Returns null when the DAO has no session with this id; otherwise the stored row is
        // converted with the flag set to true.
        dao.findSession(sessionId)?.let {
            return PracticeSessionVersionConverter(content).convert(it, true)
        }

        return null
    }




    override suspend fun newSession(settings: PracticeSessionStartSettings): PracticeSession {
        val questionFile = content.questionsFile()

        val questionsId = questionFile.allQuestions.map { question -> question.id }
        val answers = questionAnswersRepository.getAllAnswers()

        // Every question id from the file is paired with the stored answers. The result supplies
        // the correct and wrong id lists that the creator uses.
        val flattenedQuestionsAndAnswers = QuestionAnswersFlatten(questionsId, answers).flatten()

        // A new bookmarker is created on each call, wrapping the shared bookmarks DAO.
        val bookmaker = PracticeQuestionBookmarker(bookmarksDao)

        return NewPracticeCreator(
            questionFile,
            flattenedQuestionsAndAnswers,
            bookmaker,
            settings,
            shouldShuffleNewSessionQuestions
        ).create()
    }
}
