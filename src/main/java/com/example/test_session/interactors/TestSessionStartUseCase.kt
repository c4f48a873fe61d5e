/*
 * Gathers what a test-session start screen needs. That is an optional resume button for the last
 * unfinished session, question counts from the content file and exam info, and the list of exam
 * names. It also reads and writes the configured number of questions per session through
 * SessionSettings.
 */
package com.example.test_session.interactors

import com.example.test_session.data.TestSessionsRepository
import com.example.test_session.domain.TestSessionStartInfo
import com.solbetix.application_settings.ExamInfoRepository
import com.solbetix.application_settings.SessionSettings
import com.solbetix.content.data.ContentRepository
import com.solbetix.ui_components.ResumeButtonInfo
import com.solbetix.ui_components.domain.TestSessionExamName

class TestSessionStartUseCase(
        private val repository: TestSessionsRepository,
        private val contentRepository: ContentRepository,
        private val examInfo: ExamInfoRepository,
        private val sessionSettings: SessionSettings) {

    suspend fun getResumeInfo(): TestSessionStartInfo {
        val lastSession = repository.lastSessionLight()
        var resumeButtonInfo: ResumeButtonInfo? = null
        // A resume button is offered only when a last session exists and is not completed;
        // otherwise resumeButtonInfo stays null.
        if (lastSession != null && !lastSession.isCompleted) {
            // The progress text is one-based: stoppedQuestionIndex 4 in a 20-question session
            // reads "5 of 20".
            resumeButtonInfo = ResumeButtonInfo(lastSession.spentTimeMilliseconds, lastSession.startTimeMilliseconds,
                    "${lastSession.stoppedQuestionIndex + 1} of ${lastSession.questions.size}",
                    lastSession.id)
        }
        val examsFile = contentRepository.questionsFile()
        val allQuestionsCount = examsFile.allQuestions.size
        // Every exam name is built with false as its third argument, whatever the saved settings
        // hold.
        val exams = examsFile.exams.map { TestSessionExamName(it.name, it.id, false) }
        val realExamQuestionsCount = examInfo.info().realExamQuestionsCount.toString()

        return TestSessionStartInfo(
                resumeButtonInfo,
                jsonFileQuestionsCount = allQuestionsCount,
                resumeSectionName = "Test Session",
                realExamQuestionsCount = realExamQuestionsCount,
                examNames = exams
        )
    }

    fun getSessionQuestionsCount(): Int {
        return sessionSettings.getSessionUnitsCount()
    }

    fun changeSessionQuestionsCount(newCount: Int) {
        sessionSettings.setSessionUnitsCount(newCount)
    }

}
