/*
 * Checks the practice rules apart from any screen: which questions each filter picks, and the
 * correct, wrong and unanswered counts with the level that the progress calculator derives from
 * them. Both take answers already flattened by QuestionAnswersFlatten, which per the comment on
 * the answer list keeps only the newest answer of each question. The hand-made chapters give every
 * question answer 1 as its correct one.
 */
package com.example.practice

import com.example.practice.data.bookmarks.BookmarkedPracticeQuestionsDatabase
import com.example.practice.data.bookmarks.PracticeQuestionBookmarker
import com.example.practice.data.sectionSelection.ProgressSectionExamCalculator
import com.example.practice.data.session.QuestionsFilter
import com.solbetix.content.domain.Chapter
import com.solbetix.content.domain.Exam
import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.core.ProgressSectionExam.Level
import com.solbetix.core.SectionSelection.SectionType
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.session_commons.domain.QuestionAnswer
import com.solbetix.session_commons.domain.QuestionAnswersFlatten
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PracticeRulesTest {

    /**
     * Builds a chapter whose questions are numbered by ids, each with answer 1 as its only correct
     * answer.
     */
    private fun chapter(id: Int, ids: IntRange) = Chapter(id, "Chapter $id", ids.map { Question(it, correctAnswersIds = mutableListOf(1)) }.toMutableList())

    /**
     * Every answer selects answer 1. The time lets a later answer to the same question replace an
     * earlier one.
     */
    private fun answer(id: Int, correct: Boolean, time: Long = 1) =
        QuestionAnswer(time, id, listOf(1), correct, QuestionAnswer.SessionSource.Practice)

    // Question 2 was first wrong, then answered right: only the newest answer counts.
    private val answers = listOf(answer(1, true), answer(2, false, 1), answer(2, true, 2), answer(3, false), answer(4, false))

    /**
     * Flattens the shared answers for the given question ids only.
     */
    private fun flatten(ids: IntRange) = QuestionAnswersFlatten(ids.toList(), answers).flatten()

    @Test
    fun filtersPickNotAnsweredWrongAndBookmarkedQuestions() {
        val file = QuestionsFile(listOf(Exam(1, "Exam", listOf(chapter(10, 1..6)))))
        val database = BookmarkedPracticeQuestionsDatabase(RuntimeEnvironment.getApplication())
        // Bookmarks are stored as strings, here for questions 5 and 2.
        database.saveBookmarks(setOf("5", "2"))
        val filter = QuestionsFilter(file, flatten(1..6), PracticeQuestionBookmarker(database))

        // The ids are sorted so the checks do not depend on the order the filter returns.
        fun ids(type: SectionType) =
            filter.filterQuestions(PracticeSessionStartSettings.newSession(0, type), false).map { it.id }.sorted()

        // Questions 1 to 4 have answers, leaving 5 and 6 unanswered. Question 2's newest answer is
        // right, so only 3 and 4 count as wrong.
        assertEquals(listOf(5, 6), ids(SectionType.NotAnswered))
        assertEquals(listOf(3, 4), ids(SectionType.WrongAnswer))
        assertEquals(listOf(2, 5), ids(SectionType.Bookmarked))
        // A filter built without a bookmarker finds no bookmarked questions.
        assertEquals(listOf<Int>(), QuestionsFilter(file, flatten(1..6)).filterQuestions(
            PracticeSessionStartSettings.newSession(0, SectionType.Bookmarked), false))
    }

    @Test
    fun progressCountsAnswersAndGivesTheLevel() {
        val calculator = ProgressSectionExamCalculator(flatten(1..20))

        val twenty = calculator.calculateChapter(chapter(1, 1..20))
        // Over questions 1 to 20: 1 and 2 are right, 3 and 4 are wrong, and the other 16 are
        // unanswered.
        assertEquals(listOf(2, 2, 16), listOf(twenty.correct, twenty.wrong, twenty.unAnswered))
        assertEquals(Level.LowPractice, twenty.level)
        // Questions 1 to 5 give 2 right, 2 wrong and 1 unanswered. Questions 1 to 4 give 2 right
        // and 2 wrong. Questions 1 and 2 are both right.
        assertEquals(Level.MediumPractice, calculator.calculateChapter(chapter(2, 1..5)).level)
        assertEquals(Level.GoodPractice, calculator.calculateChapter(chapter(3, 1..4)).level)
        assertEquals(Level.Completed, calculator.calculateChapter(chapter(4, 1..2)).level)
        // Questions 3 and 4 are both wrong, questions 5 to 9 have no answers, and the empty range
        // has no questions at all.
        assertEquals(Level.LowPractice, calculator.calculateChapter(chapter(5, 3..4)).level)
        assertEquals(Level.NoPractice, calculator.calculateChapter(chapter(6, 5..9)).level)
        assertEquals(Level.NoPractice, calculator.calculateChapter(chapter(7, 1..0)).level)

        // The two chapters together cover questions 1 to 8: 2 right, 2 wrong and 4 unanswered.
        val exam = calculator.calculateForExam(Exam(1, "Exam", listOf(chapter(1, 1..2), chapter(2, 3..8))))
        assertEquals(listOf(8, 2, 2, 4), listOf(exam.totalQuestions, exam.correct, exam.wrong, exam.unAnswered))
        assertEquals("Exam", exam.name)
    }
}
