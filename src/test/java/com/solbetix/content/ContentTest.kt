/*
 * Checks the content repository. It covers loading the pro and light question files, the
 * replacement of answer placeholders, and the flash card deck. It also covers locking questions
 * for non-pro users, the rate-us and like bonuses that each unlock unlockCount questions, and
 * which questions QuestionsLocker removes. Storage singletons are reset before each test, so the
 * repository and preferences start fresh.
 */
package com.solbetix.content

import android.app.Application
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.solbetix.content.data.ContentRepository
import com.solbetix.content.domain.Chapter
import com.solbetix.content.domain.Exam
import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.sessions_storage.resetStorageSingletons
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Read from resources on every access; the bonus arithmetic below is built on this value.
     */
    private val unlockCount get() = context.resources.getInteger(R.integer.unlockContentQuestionsCount)

    @Before
    fun setUp() = resetStorageSingletons()

    @Test
    fun contentLoadsQuestionsAndFlashCards() = runBlocking {
        val repository = ContentRepository.getInstance(context)
        val pro = repository.proQuestionsFile()
        // The pro file needs at least two exams and a mix of single-choice and multi-choice
        // questions.
        assertTrue(pro.exams.size >= 2)
        assertTrue(pro.allQuestions.any { it.isMultiChoice() } && pro.allQuestions.any { !it.isMultiChoice() })
        val question = repository.questionsFile().allQuestions.first()
        // Placeholders were replaced by the letters of the shuffled answers.
        assertFalse(question.displayExplanation.contains("{answer-"))
        assertTrue(repository.questionWithId(question.id) != null)
        assertTrue(repository.flashCardDeck().flashCards.size >= 3)
    }

    @Test
    fun lightUserGetsLockedQuestionsAndRateUsGivesSomeBack() = runBlocking {
        val repository = ContentRepository.getInstance(context)
        val proCount = repository.proQuestionsFile().allQuestions.size
        assertFalse(FlavourSettingsLive(context).isPro)
        val locked = repository.questionsFile().allQuestions.size
        // Rate-us adds unlockCount questions, and the like bonus adds another unlockCount. Both
        // together still stay below the full pro count.
        RateProviderImpl(context, false).rateUsClicked()
        assertEquals(locked + unlockCount, repository.questionsFile().allQuestions.size)
        RateProviderImpl(context, false).likeUsFbClicked()
        val unlocked = repository.questionsFile().allQuestions.size
        assertEquals(locked + 2 * unlockCount, unlocked)
        assertTrue(unlocked < proCount)
        // The bonus lasts 23 hours.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("LikeUsLastClickedTime", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)).commit()
        // With the like click backdated 24 hours, only the rate-us bonus still counts.
        assertEquals(locked + unlockCount, repository.questionsFile().allQuestions.size)
    }

    @Test
    fun lockerTakesFirstQuestionOfEachChapterInTurn() {
        // Two chapters hold ids 11, 12, 13 and 21, 22, 23.
        val chapters = (1..2).map { c -> Chapter(c, "c$c", (1..3).map { Question(c * 10 + it) }.toMutableList()) }
        val file = QuestionsFile(listOf(Exam(1, "e", chapters)))
        // Taking the first question of each chapter in turn, the locker removes 11, then 21, then
        // 12, which leaves 13, 22 and 23.
        QuestionsLocker(file, 3).lock()
        assertEquals(listOf(13, 22, 23), file.allQuestions.map { it.id }.sorted())
        // The locked questions also leave their chapter's id list, so chapter 1 keeps only 13.
        assertEquals(listOf(13), file.allChapters[0].questionIds)
    }
}
