/*
 * Builds the ordered list of practice section rows: for each exam in the given order, an exam row
 * followed by that exam's chapter rows. The exam row is added only when more than one exam is
 * given. Each row carries progress from ProgressSectionExamCalculator, built over the answered
 * questions. It also carries whether the latest practice session for that section name is
 * unfinished, and that session's id. Sessions are looked up by section name alone, so an exam and
 * a chapter with the same name share session state.
 */
package com.example.practice.data.sectionSelection

import com.solbetix.content.domain.Chapter
import com.solbetix.content.domain.Exam
import com.solbetix.core.SectionSelection
import com.solbetix.session_commons.domain.QuestionAnswerFlattenResult
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.domain.SessionTypes

class PracticeSectionsExamChapters(
    private val exams: List<Exam>,
    private val allSessionsDao: AllSessionsDao,
    private val answeredQuestions: QuestionAnswerFlattenResult
) {
    suspend fun load(): List<SectionSelection> {
        val sections = mutableListOf<SectionSelection>()

        // With a single exam the result holds only its chapter rows and no exam header.
        val showExams = exams.size > 1
        exams.forEach { exam ->
            if (showExams) {
                sections.add(convertExam(exam))
            }
            sections.addAll(convertChaptersExam(exam.id))
        }

        return sections
    }

    private suspend fun convertExam(exam: Exam): SectionSelection {
        val progress = progressCalculator().calculateForExam(exam)
        val hasSession = hasSessionFor(exam.name)

        return SectionSelection(
            SectionSelection.SectionType.Exam,
            exam.name,
            exam.allQuestions.size,
            exam.id,
            hasSession,
            false,
            listOf(),
            progress,
            sessionIdFor(exam.name)
        )
    }

    @Suppress("SameParameterValue")
    private suspend fun convertChaptersExam(examId: Int): List<SectionSelection> {
        // Finds the exam again by id in the constructor list; an id with no match yields an empty
        // chapter list instead of failing.
        val chaptersExam = examWithId(examId)?.chapters?.toMutableList() ?: mutableListOf()
        chaptersExam.sortBy { it.id }

        val clearChapters = mutableListOf<Chapter>()
        // Keeps only chapters with at least five questions; for example a chapter with
        // questionsCnt 4 is left out, one with 5 is kept.
        chaptersExam.forEach { chapter ->
            if (chapter.questionsCnt > 4) clearChapters.add(chapter)
        }

        val chaptersSections = clearChapters.map { chapter ->
            val progress = progressCalculator().calculateChapter(chapter)
            val hasSession = hasSessionFor(chapter.name)

            SectionSelection(
                SectionSelection.SectionType.Chapter,
                chapter.name,
                chapter.questionsCnt,
                chapter.id,
                hasSession,
                false,
                listOf(),
                progress,
                sessionIdFor(chapter.name)
            )
        }

        return chaptersSections.sortedBy { it.id }
    }

    private fun examWithId(examId: Int): Exam? {
        return exams.find { it.id == examId }
    }

    private fun hasSessionFor(sectionName: String): Boolean {
        val session = allSessionsDao.lastConcreteSession(SessionTypes.Practice.name, sectionName)
        // True only when a last practice session exists and is not completed; with no session it
        // returns false.
        return session?.isCompleted?.not() ?: false
    }

    private fun sessionIdFor(sectionName: String): Int {
        // Queries the DAO separately from hasSessionFor and gives -1 when no practice session
        // exists for the name.
        return allSessionsDao.lastConcreteSession(SessionTypes.Practice.name, sectionName)?.id ?: -1
    }

    /**
     * A fresh calculator per call, so the answer id lists are rebuilt for each exam and chapter.
     */
    private fun progressCalculator(): ProgressSectionExamCalculator {
        return ProgressSectionExamCalculator(answeredQuestions)
    }
}
