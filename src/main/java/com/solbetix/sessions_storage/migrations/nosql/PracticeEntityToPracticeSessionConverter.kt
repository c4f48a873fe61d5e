/*
 * Rebuilds an old practice-session entity as a PracticeSessionV1. Questions are fetched from the
 * QuestionsFile by the entity's ids and wrapped as SessionQuestion with only the question
 * supplied. The progress counters, stopped index, answered ids and creation time are copied
 * across, and the stored selection string is mapped to a SectionType. The only state held between
 * calls is a fixed list of names, so one instance can convert many entities.
 */
package com.solbetix.sessions_storage.migrations.nosql

import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.core.SectionSelection
import com.solbetix.sessions_storage.domain.PracticeSessionV1
import com.solbetix.sessions_storage.domain.PracticeSessionsEntity
import com.solbetix.sessions_storage.domain.SessionQuestion

class PracticeEntityToPracticeSessionConverter(
    private val questionsFile: QuestionsFile
) {
    /**
     * Holds the names of every SectionType constant, computed once per converter so create can
     * test a string before passing it to valueOf.
     */
    private val selectionStrings = SectionSelection.SectionType.values().map { it.name }

    fun create(practiceEntity: PracticeSessionsEntity): PracticeSessionV1 {
        val sessionQuestions = findQuestionsByIds(practiceEntity)
        val newFormatQuestions = convertQuestionsNewFormat(sessionQuestions)
        // valueOf throws IllegalArgumentException for an unknown name, so the string is checked
        // first. Both checks are exact and case-sensitive, so an unrecognized value such as "Foo"
        // falls back to AllQuestions.
        val sectionType = if (selectionStrings.contains(practiceEntity.selectionType)) {
            SectionSelection.SectionType.valueOf(practiceEntity.selectionType)
        } else {
            SectionSelection.SectionType.AllQuestions
        }
        return PracticeSessionV1(
            questions = newFormatQuestions,
            stoppedQuestionIndex = practiceEntity.stoppedQuestionIndex,
            startTimeMilliseconds = practiceEntity.creationTime,
            correctAnswersCount = practiceEntity.correctAnswersCount,
            wrongAnswersCount = practiceEntity.wrongAnswersCount,
            answeredQuestionsIds = practiceEntity.answeredQuestionsIds
        ).apply {
            // These two values are not constructor arguments here, so they are set on the built
            // object.
            this.sectionType = sectionType
            isCompleted = practiceEntity.isCompleted
        }
    }

    private fun findQuestionsByIds(entity: PracticeSessionsEntity): List<Question> {
        return questionsFile.questionsForIds(entity.questionIds)
    }

    private fun convertQuestionsNewFormat(sessionQuestions: List<Question>): List<SessionQuestion> {
        val newFormatQuestions = sessionQuestions.map {
            // Only the question is passed, and the other fields take SessionQuestion's declared
            // defaults, so no answers, marks or times from the old entity carry over.
            SessionQuestion(
                it
            )
        }
        return newFormatQuestions
    }
}
