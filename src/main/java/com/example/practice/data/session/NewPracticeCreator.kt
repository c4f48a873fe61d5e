/*
 * Builds a new practice session from the questions file: questions are filtered using the start
 * settings, the learner's answer history and bookmarks, then arranged, wrapped as session
 * questions and packed into a session that starts at index zero with empty answer lists. The
 * create method runs three private steps in a fixed order, and they pass data through the
 * newQuestions and sessionQuestions fields. Each step reads what the previous step wrote, so
 * running them out of order would build a session from empty lists.
 */
package com.example.practice.data.session

import com.example.content_utils.ArrangerQuestions
import com.example.practice.data.bookmarks.PracticeQuestionBookmarker
import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.core.SectionSelection
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.session_commons.domain.QuestionAnswerFlattenResult
import com.solbetix.sessions_storage.domain.PracticeSession
import com.solbetix.sessions_storage.domain.SessionQuestion
import java.util.Calendar

class NewPracticeCreator(
    private val questionsFile: QuestionsFile,
    private val answeredQuestions: QuestionAnswerFlattenResult,
    private val bookmaker: PracticeQuestionBookmarker,
    private val settings: PracticeSessionStartSettings,
    private val shouldShuffleQuestions: Boolean = true
)  {
    /**
     * Filled by createNewSetQuestions and read by convertQuestionsToNewFormat; it stays empty
     * until create runs.
     */
    private var newQuestions: List<Question> = emptyList()
    private var sessionQuestions: List<SessionQuestion> = emptyList()

    fun create(): PracticeSession {
        createNewSetQuestions()
        convertQuestionsToNewFormat()
        return createSession()
    }

    private fun createNewSetQuestions() {
        val questionsBySection = QuestionsFilter(questionsFile, answeredQuestions, bookmaker)
            .filterQuestions(settings, shouldShuffleQuestions)

        // The correct and wrong id lists from the answer history go to the arranger along with the
        // filtered questions, and the same shuffle flag controls both filtering and arranging.
        newQuestions = ArrangerQuestions(answeredQuestions.correctIds, answeredQuestions.wrongIds)
            .arrange(
                questionsToArrange = questionsBySection,
                shouldShuffle = shouldShuffleQuestions
            )
    }

    private fun convertQuestionsToNewFormat() {
        sessionQuestions = newQuestions.map { question -> SessionQuestion(question) }
    }

    private fun createSession(): PracticeSession {
        return PracticeSession(
            sessionQuestions,
            stoppedQuestionIndex = 0,
            startTimeMilliseconds = Calendar.getInstance().timeInMillis,
            correctAnswerIds = emptyList(),
            wrongAnswerIds = emptyList()).apply {
            // The section is recorded so that the section list can offer this session for resume.
            sectionType = settings.selectionType
            // For Exam and Chapter selections the name is looked up by sectionId in the matching
            // list. Any other selection type, or an id that is not found, gives an empty name.
            sectionName = when (settings.selectionType) {
                SectionSelection.SectionType.Exam -> questionsFile.exams.find { it.id == settings.sectionId }?.name
                SectionSelection.SectionType.Chapter -> questionsFile.allChapters.find { it.id == settings.sectionId }?.name
                else -> null
            } ?: ""
        }
    }


}
