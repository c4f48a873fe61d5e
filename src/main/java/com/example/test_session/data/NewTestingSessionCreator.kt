/*
 * Builds a new TestingSession from the question content and the user's earlier correct and wrong
 * answers. create runs three steps in order: pick and arrange the questions, wrap each one as a
 * SessionQuestion with an empty list, then stamp a session with the current time. Each step reads
 * the field the previous step wrote, so the order cannot change.
 */
package com.example.test_session.data

import com.example.content_utils.ArrangerQuestions
import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.session_commons.domain.QuestionAnswerFlattenResult
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.sessions_storage.domain.TestingSession

import java.util.Calendar

import kotlin.math.min

class NewTestingSessionCreator(
    private val questionsFile: QuestionsFile,
    private val answeredQuestions: QuestionAnswerFlattenResult
) {
    private var questions: List<Question> = emptyList()
    private var convertedQuestions: List<SessionQuestion> = emptyList()

    fun create(maximumQuestions: Int, selectedExamsIds: List<Int>): TestingSession {
        createNewSetQuestions(maximumQuestions, selectedExamsIds)
        convertQuestionsNewFormat()
        return createTestingSession()
    }

    private fun createNewSetQuestions(maximumQuestions: Int, selectedExamsIds: List<Int>) {
        // Filters by exam only when a non-empty selection differs in size from the exam count. An
        // empty or full-size list uses every question. For example, 5 exams with ids [2,4]
        // selected keeps only those two exams' questions.
        val notSelectedExams = questionsFile.exams.size != selectedExamsIds.size && selectedExamsIds.isNotEmpty()
        val questions = if (notSelectedExams) {
                            questionsFile.exams.filter { selectedExamsIds.contains(it.id) }.map { it.allQuestions }.flatten()

                        } else {
                            questionsFile.allQuestions
                        }

        // A positive limit truncates the arranged list, and min keeps subList in range: a limit of
        // 50 with 30 questions keeps 30. Zero or a negative limit keeps the whole arranged list.
        this.questions = if (maximumQuestions > 0) {
            ArrangerQuestions(answeredQuestions.correctIds, answeredQuestions.wrongIds)
                .arrange(
                    questions
                )
                .subList(0, min(
                    maximumQuestions,
                    questions.size
                ))
        } else {
            ArrangerQuestions(answeredQuestions.correctIds, answeredQuestions.wrongIds)
                .arrange(
                    questions
                )
        }
    }

    private fun convertQuestionsNewFormat() {
        convertedQuestions = questions.map {
            SessionQuestion(it, listOf())
        }
    }

    private fun createTestingSession(): TestingSession =
        TestingSession(
            0,
            0,
            convertedQuestions,
            Calendar.getInstance().timeInMillis
        )

}
