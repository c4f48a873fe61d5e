/*
 * Plain JVM tests of two dashboard rules: how ExamDomainsCalculator turns answered ids into
 * weighted domain scores, and how OneDayAnsweredQuestions counts today's answers. Chapters and the
 * questions file are built by hand, so each expected number can be traced from the inputs.
 */
package com.example.dashboard

import com.example.dashboard.data.ExamDomainsCalculator
import com.example.dashboard.domain.Domain
import com.example.dashboard.domain.DomainsInfo
import com.example.dashboard.interactors.OneDayAnsweredQuestions
import com.solbetix.content.domain.Chapter
import com.solbetix.content.domain.Exam
import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.session_commons.domain.QuestionAnswer
import com.solbetix.user_progress.domain.AnsweredQuestionIds
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test

class DashboardRulesTest {

    /**
     * Builds a chapter whose id is its first question id, holding one Question per id.
     */
    private fun chapter(name: String, vararg ids: Int) = Chapter(ids.first(), name, ids.map { Question(it) }.toMutableList())

    @Test
    fun examDomainsWeightEachDomainRoundAndSortById() {
        val file = QuestionsFile(listOf(Exam(1, "Exam", listOf(chapter("A", 1, 2, 3, 4), chapter("B", 5, 6), chapter("C", 7)))))
        val answered = AnsweredQuestionIds(correctIds = listOf("1", "2", "7", "5"), wrongIds = listOf("3", "6"))
        val info = DomainsInfo().apply {
            domains = mutableListOf(Domain(2, "A", 50, mutableListOf("C")), Domain(1, "B", 25), Domain(3, "No questions", 25))
        }
        val calculator = ExamDomainsCalculator(answered, file)

        calculator.calculate(info)
        // A second calculate over the same info must give the same numbers, so nothing is added up
        // twice.
        calculator.calculate(info)

        // A + C: 3 of 5 correct = 60% of a 50% weight = 30; B: 1 of 2 = 50% of 25% = 12.5 -> 13; a domain
        // without questions earns 0
        assertEquals(43, calculator.approximateScore)
        val rows = calculator.listItems.map {
            listOf(it.name, it.getCorrectAnswers(), it.getQuestionsCount(), it.getAnsweredPercents(), it.getExamPercent())
        }
        // Rows are sorted by domain id: B (1), A (2), then No questions (3), with every value as a
        // string.
        assertEquals(listOf(listOf("B", "1", "2", "13", "25"), listOf("A", "3", "5", "30", "50"), listOf("No questions", "0", "0", "0", "25")), rows)
    }

    @Test
    fun todayCountsAnswersFromLocalMidnightOn() {
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Of midnight minus 1 ms, midnight, now and 0, only midnight and now fall on today, so the
        // count is 2.
        val answers = listOf(midnight - 1, midnight, System.currentTimeMillis(), 0L)
            .map { QuestionAnswer(timeMilliseconds = it, questionId = 1) }

        assertEquals(2, OneDayAnsweredQuestions(answers).getTodayAnsweredCount())
    }
}
