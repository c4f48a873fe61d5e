/*
 * Checks the question-answer layer in two ways. An answer saved through the collector use case and
 * the repository comes back from the database source unchanged. QuestionAnswersFlatten reduces a
 * list of answers against a list of known question ids.
 */
package com.solbetix.session_commons

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.solbetix.session_commons.data.QuestionAnswersDatabaseSource
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.QuestionAnswer
import com.solbetix.session_commons.domain.QuestionAnswersFlatten
import com.solbetix.session_commons.interactors.QuestionAnswersCollectorUseCase
import com.solbetix.sessions_storage.resetStorageSingletons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionAnswersTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetStorageSingletons()

    @Test
    fun answerIsRecordedAndReadBack() = runBlocking(Dispatchers.IO) {
        val source = QuestionAnswersDatabaseSource(context)
        val answer = QuestionAnswer(42L, 7, listOf(1, 2), false, QuestionAnswer.SessionSource.TestSession)
        QuestionAnswersCollectorUseCase(QuestionAnswersRepository(source)).saveAnswer(answer)
        assertEquals(listOf(answer), source.getAll())
        // Default values are written too, as the stored format has them.
        assertTrue(answer.toEntity().contentJson.contains("\"isAnswerCorrect\":false"))
    }

    @Test
    fun flattenKeepsNewestAnswerOfKnownQuestions() {
        // Question 1 is answered twice, first wrong and then right, and the newer answer wins, so
        // 1 is correct. Question 2 is wrong. Question 99 is not among the known ids and is
        // dropped. Known questions 3 and 4 have no answer, which gives a remaining count of 2.
        val answers = listOf(
            QuestionAnswer(1, 1, isAnswerCorrect = false), QuestionAnswer(2, 1, isAnswerCorrect = true),
            QuestionAnswer(3, 2, isAnswerCorrect = false), QuestionAnswer(4, 99, isAnswerCorrect = true)
        )
        val result = QuestionAnswersFlatten(listOf(1, 2, 3, 4), answers).flatten()
        assertEquals(listOf(1), result.correctIds)
        assertEquals(listOf(2), result.wrongIds)
        assertEquals(2, result.remainingQuestionsCount)
    }
}
