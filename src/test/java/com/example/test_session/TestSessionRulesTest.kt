/*
 * Checks the scoring rules of a finished test session using hand-built questions. TestAnalyst
 * gives a percentage for each chapter name. ResultPercentsCalculator gives the counts, the times,
 * the pass mark and the multi-choice scoring. Every question has answers 1 to 4, and the helper
 * sets which of those ids are correct.
 */
package com.example.test_session

import com.example.test_session.features.resultSession.analysis.TestAnalyst
import com.example.test_session.features.resultSession.percents.ResultPercentsCalculator
import com.solbetix.content.domain.Answer
import com.solbetix.content.domain.Chapter
import com.solbetix.content.domain.Exam
import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.sessions_storage.domain.TestingSession
import org.junit.Assert.assertEquals
import org.junit.Test

class TestSessionRulesTest {

    /**
     * Builds a question with empty text, the four answers 1..4 and the given correct ids as its
     * key.
     */
    private fun question(id: Int, vararg correct: Int) =
        Question(id, "", (1..4).map { Answer(it, "answer $it") }.toMutableList(), correct.toMutableList())

    /**
     * Wraps the given questions into a TestingSession whose other arguments are all zero.
     */
    private fun session(vararg questions: SessionQuestion) = TestingSession(0, 0, questions.toList(), 0)

    @Test
    fun analystGivesPercentsPerChapterName() {
        // The fifth question sits in no chapter, so it adds no key to the result map.
        val q = (1..5).map { question(it, 1) }
        val file = QuestionsFile(listOf(
            Exam(1, "A", listOf(Chapter(11, "Routing", q.take(3).toMutableList()))),
            Exam(2, "B", listOf(Chapter(21, "Ports", mutableListOf(q[3]))))))
        // Routing has one correct answer (q0), one wrong (q1) and one unanswered (q2), so 1 of 3
        // gives "33%". Ports has only q3, answered correctly, so it gives "100%".
        val result = TestAnalyst(file).analyse(listOf(
            SessionQuestion(q[0], listOf(1)), SessionQuestion(q[1], listOf(2)), SessionQuestion(q[2]),
            SessionQuestion(q[3], listOf(1)), SessionQuestion(q[4], listOf(1))))
        assertEquals(mapOf("Routing" to "33%", "Ports" to "100%"), result.mapValues { it.value.getPercents() })
    }

    @Test
    fun resultCountsAnswersTimesAndPassesAtTheMinimum() {
        val q = (1..3).map { question(it, 1) }
        // The question times of 1000 + 2000 + 3000 ms add up to 6 s ("00:06"), and 6000 / 3 gives
        // "00:02" per question. Answer 3 is not in the key, and the empty list counts as
        // unanswered, so 1 of 3 is correct.
        val played = session(SessionQuestion(q[0], listOf(1), false, 1000),
            SessionQuestion(q[1], listOf(3), false, 2000), SessionQuestion(q[2], emptyList(), false, 3000))
        val result = ResultPercentsCalculator().calculate(played, 33)
        assertEquals(listOf(1, 1, 1, 33), listOf(result.correctAnswersCnt, result.wrongAnswersCnt, result.unansweredCnt, result.percents))
        assertEquals(listOf("00:06", "00:02", "Succeeded"), listOf(result.spentTime, result.averageQuestionTime, result.passingString))
        assertEquals(true, result.success)
        // The score of 33 percent reaches a pass mark of 33 but not 34.
        val failed = ResultPercentsCalculator().calculate(played, 34)
        assertEquals(listOf("Failed", false), listOf(failed.passingString, failed.success))
        // An empty session is expected to score 0 percent rather than throw.
        assertEquals(0, ResultPercentsCalculator().calculate(session(), 0).percents)
    }

    @Test
    fun multiChoiceNeedsExactlyTheCorrectAnswers() {
        val multi = question(1, 1, 2)
        // The order of the chosen answers does not matter ([2, 1] is correct), but both the subset
        // [1] and the superset [1, 2, 3] count as wrong.
        val played = session(SessionQuestion(multi, listOf(2, 1)), SessionQuestion(multi, listOf(1)),
            SessionQuestion(multi, listOf(1, 2, 3)))
        val result = ResultPercentsCalculator().calculate(played, 50)
        assertEquals(listOf(1, 2), listOf(result.correctAnswersCnt, result.wrongAnswersCnt))
    }
}
